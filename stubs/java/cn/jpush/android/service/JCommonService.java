/*
 * Stand-in for cn.jpush.android.service.JCommonService of the JPush SDK (not served by any
 * registry): the base of the app's push service, which is not rebuilt (binding to it gives
 * nothing). Its static methods do the service's part of delivery:
 * - send: a broadcast to this package with JPushMessageReceiver.ACTION, which the manifest routes
 *   to the app's receiver (also used by the stand-in JPushInterface for its answers);
 * - sendMessage: a custom message arrives (onMessage);
 * - sendNotification: a notification is shown in the status bar (onNotifyMessageArrived); tapping
 *   it sends onNotifyMessageOpened.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public class JCommonService extends Service {

    private static final String CHANNEL_ID = "JPush";
    private static final AtomicInteger notificationIds = new AtomicInteger(1);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Intent createIntent(Context context, String kind, Serializable data) {
        return new Intent(JPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(JPushMessageReceiver.EXTRA_DATA, data);
    }

    public static void send(Context context, String kind, Serializable data) {
        context.sendBroadcast(createIntent(context, kind, data));
    }

    public static void sendMessage(Context context, CustomMessage message) {
        send(context, JPushMessageReceiver.KIND_MESSAGE, message);
    }

    public static void sendNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = notificationIds.getAndIncrement();
        PendingIntent opened = PendingIntent.getBroadcast(context, id,
                createIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(opened)
                .setAutoCancel(true)
                .build());
        send(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, message);
    }
}
