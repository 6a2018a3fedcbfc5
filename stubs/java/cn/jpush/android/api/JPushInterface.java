/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (not served by any registry),
 * with only the calls the app makes. No push service is rebuilt and nothing connects to a push
 * server:
 * - init answers at once as a device that registered and connected (onRegister, then
 *   onConnected(true));
 * - setAlias/deleteAlias keep the alias here and answer with onAliasOperatorResult, error code 0;
 * - the notification calls use the system's own notification state and settings screen.
 * Every answer reaches the app's receiver as the SDK sends it: a broadcast to this package with
 * the action JPushMessageReceiver.ACTION, which the manifest routes to the app's
 * JPushMessageReceiver subclass (see JCommonService.send). Pushed messages and notifications are
 * handed over the same way by JCommonService.sendMessage/sendNotification.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.UUID;

import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static boolean debugMode;
    private static String alias;

    /**
     * In debug mode every answer is also written to logcat (tag JPush).
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d("JPush", msg);
        }
    }

    public static void init(Context context) {
        // The registration id is made once per install and kept, like the SDK's.
        SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String registrationId = sp.getString("registrationId", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registrationId", registrationId).apply();
        }
        log("init, registrationId " + registrationId);
        JCommonService.send(context, JPushMessageReceiver.KIND_REGISTER, registrationId);
        JCommonService.send(context, JPushMessageReceiver.KIND_CONNECTED, true);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        log("alias set: " + alias);
        JCommonService.send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(alias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        // The answer names the alias that was removed.
        String removed = alias;
        alias = null;
        log("alias deleted: " + removed);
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
