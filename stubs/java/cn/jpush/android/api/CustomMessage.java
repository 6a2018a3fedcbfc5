/*
 * Stand-in for cn.jpush.android.api.CustomMessage of the JPush SDK (not served by any registry):
 * a pushed custom (in-app) message, handed to JPushMessageReceiver.onMessage. Only the fields the
 * app reads.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String title;
    public String message;
    /** JSON of the message's extra fields. */
    public String extra;
}
