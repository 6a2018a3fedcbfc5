/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (not served by any registry),
 * with only the calls the app makes. No push service is rebuilt and nothing connects to a push
 * server:
 * - init answers at once as a device that registered under a fixed registration id and
 *   connected (onRegister, then onConnected(true));
 * - setAlias/deleteAlias keep the alias here and answer with onAliasOperatorResult, error code 0;
 * - the notification calls use the system's own notification state and settings screen.
 * Every answer reaches the app's receiver as the SDK sends it: a broadcast to this package with
 * the action JPushMessageReceiver.ACTION, which the manifest routes to the app's
 * JPushMessageReceiver subclass (see JCommonService.send). Pushed messages and notifications are
 * handed over the same way by JCommonService.sendMessage/sendNotification.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static String alias;

    /**
     * No SDK log to switch; kept for the app's call.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        JCommonService.send(context, JPushMessageReceiver.KIND_REGISTER, "stand-in");
        JCommonService.send(context, JPushMessageReceiver.KIND_CONNECTED, true);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        JCommonService.send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(alias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        // The answer names the alias that was removed.
        String removed = alias;
        alias = null;
        JCommonService.send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(removed, 0));
    }

    /**
     * 1 when the app may post notifications, 0 when the user turned them off.
     */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /**
     * Opens the system's notification settings of this app.
     */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
