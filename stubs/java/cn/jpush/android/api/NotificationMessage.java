/*
 * Stand-in for cn.jpush.android.api.NotificationMessage of the JPush SDK (not served by any
 * registry): a pushed notification, handed to JPushMessageReceiver.onNotifyMessageArrived and
 * onNotifyMessageOpened. Only the fields the app reads.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
    /** JSON of the notification's extra fields. */
    public String notificationExtras;
}
