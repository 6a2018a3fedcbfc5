/*
 * Stand-in for cn.jpush.android.api.JPushMessage of the JPush SDK (not served by any registry):
 * the result of an alias operation, handed to JPushMessageReceiver.onAliasOperatorResult.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private final String alias;
    private final int errorCode;

    public JPushMessage(String alias, int errorCode) {
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    /** 0 means success. */
    public int getErrorCode() {
        return errorCode;
    }
}
