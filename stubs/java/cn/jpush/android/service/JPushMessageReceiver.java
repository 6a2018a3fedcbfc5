/*
 * Stand-in for cn.jpush.android.service.JPushMessageReceiver of the JPush SDK (not served by any
 * registry): the base of the app's receiver. onReceive turns the broadcasts sent by
 * JCommonService.send (action ACTION, extras EXTRA_KIND and EXTRA_DATA) into the callbacks below,
 * which do nothing here; the app overrides the ones it needs.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** The action the app's receiver is registered for in the manifest. */
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_DATA = "data";

    /** data: the registration id (String). */
    public static final String KIND_REGISTER = "register";
    /** data: whether the connection is up (Boolean). */
    public static final String KIND_CONNECTED = "connected";
    /** data: a CustomMessage. */
    public static final String KIND_MESSAGE = "message";
    /** data: a NotificationMessage that was shown. */
    public static final String KIND_NOTIFICATION_ARRIVED = "notificationArrived";
    /** data: a NotificationMessage the user tapped. */
    public static final String KIND_NOTIFICATION_OPENED = "notificationOpened";
    /** data: a JPushMessage. */
    public static final String KIND_ALIAS = "alias";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (kind == null) {
            return;
        }
        Object data = intent.getSerializableExtra(EXTRA_DATA);
        switch (kind) {
            case KIND_REGISTER:
                onRegister(context, (String) data);
                break;
            case KIND_CONNECTED:
                onConnected(context, Boolean.TRUE.equals(data));
                break;
            case KIND_MESSAGE:
                onMessage(context, (CustomMessage) data);
                break;
            case KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) data);
                break;
            case KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) data);
                break;
            case KIND_ALIAS:
                onAliasOperatorResult(context, (JPushMessage) data);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
