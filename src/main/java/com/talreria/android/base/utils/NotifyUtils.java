/*
 * Builds and posts Android notifications and manages the notification channels they need.
 * ChannelBean holds one channel's settings; initChannel registers five channels whose ids match
 * the five lvXxx instance factories, so each factory's notifications land in a channel created
 * here. An instance holds one notification's settings through chained setters; send assigns an id,
 * calls build and posts the result. build fills in default icons, makes an optional tap
 * PendingIntent to targetClass with the params as extras, and uses Notification.Builder on Android
 * 8.0+ or NotificationCompat.Builder below. Static helpers also cancel notifications, delete
 * channels and check or open the notification settings.
 */
package com.talreria.android.base.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.velrorio.linc.app.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves both as a static helper and as a one-notification builder. build writes resolved values
 * (icons, time) back into the instance fields, and send keeps the id it chose, so later sends on
 * the same instance reuse them.
 */
public class NotifyUtils {

    /**
     * Channel ids shared by initChannel and the lvXxx instance factories, so both sides must keep
     * using these same constants.
     */
    public final static String maxChannelId = "MaxChannel";
    public final static String highChannelId = "HighChannel";
    public final static String defaultChannelId = "DefaultChannel";
    public final static String lowChannelId = "LowChannel";
    public final static String minChannelId = "MinChannel";

    /**
     * Immutable channel description; the constructor is private, so instances come only from the
     * lvXxx factories, which choose the importance.
     */
    public static final class ChannelBean {
        public final String id;
        public final String name;
        public final int importance;
        public final boolean vibrate;
        public final boolean bubble;


        /**
         * From Android 7.0 the level is a NotificationManager importance constant; below that
         * every factory falls back to NotificationCompat.PRIORITY_DEFAULT, a level where channels
         * do not exist.
         */
        public static ChannelBean lvNone(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_NONE, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        /**
         * Same version split as lvNone, with IMPORTANCE_MIN as the 7.0+ level.
         */
        public static ChannelBean lvMin(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_MIN, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        public static ChannelBean lvLow(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_LOW, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        public static ChannelBean lvDefault(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_DEFAULT, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        public static ChannelBean lvHigh(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_HIGH, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        /**
         * Same version split, with IMPORTANCE_MAX as the 7.0+ level.
         */
        public static ChannelBean lvMax(String id, String name, boolean vibrate, boolean bubble) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return create(id, name, NotificationManager.IMPORTANCE_MAX, vibrate, bubble);
            } else {
                return create(id, name, NotificationCompat.PRIORITY_DEFAULT, vibrate, bubble);
            }
        }

        private static ChannelBean create(String id, String name, int importance, boolean vibrate, boolean bubble) {
            return new ChannelBean(id, name, importance, vibrate, bubble);
        }

        private ChannelBean(String id, String name, int importance, boolean vibrate, boolean bubble) {
            this.id = id;
            this.name = name;
            this.importance = importance;
            this.vibrate = vibrate;
            this.bubble = bubble;
        }
    }


    /**
     * 初始化通知channel
     *
     * @param context
     */
    public static void initChannel(@NonNull Context context) {
        // NotificationChannel exists only from Android 8.0, so older devices create nothing.
        // Re-running this for an existing id does not reset its importance or vibration, because
        // Android keeps those settings once a channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, ChannelBean.lvMax(maxChannelId, "重要通知max", true, true));
            createChannel(context, ChannelBean.lvHigh(highChannelId, "重要通知high", true, true));
            createChannel(context, ChannelBean.lvDefault(defaultChannelId, "默认通知渠道", true, true));
            createChannel(context, ChannelBean.lvLow(lowChannelId, "普通的通知渠道(low)", true, true));
            // Only the min channel has vibration and bubbles turned off; the other four enable
            // both.
            createChannel(context, ChannelBean.lvMin(minChannelId, "通知渠道(min)", false, false));
        }
    }

    /**
     * A null or empty list does nothing; each bean goes through the single-bean overload, which
     * skips null entries.
     */
    public static void createChannel(@NonNull Context context, List<ChannelBean> channelList) {
        if (null == channelList || channelList.isEmpty()) {
            return;
        }
        for (ChannelBean channelBean : channelList) {
            createChannel(context, channelBean);
        }
    }


    /**
     * A null bean is ignored. Otherwise its fields are passed to the private overload, which
     * builds the NotificationChannel.
     */
    public static void createChannel(@NonNull Context context, ChannelBean channelBean) {
        if (null == channelBean) {
            return;
        }
        createChannel(context, channelBean.id, channelBean.name, channelBean.importance, channelBean.vibrate, channelBean.bubble);
    }

    /**
     * 移除通知渠道
     *
     * @param context
     * @param channelId
     */
    public static void removeChannel(@NonNull Context context, String channelId) {
        // Channels exist only from Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).deleteNotificationChannel(channelId);
        }
    }


    /**
     * Removes the notification posted under this id, such as the value send returned.
     */
    public static void cancel(@NonNull Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /**
     * Removes every notification this app has posted, whatever its channel.
     */
    public static void cancelAll(@NonNull Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Needs Android 8.0+, as NotificationChannel does not exist below it. Each channel also shows
     * a launcher badge and enables the LED light.
     */
    private static void createChannel(@NonNull Context context, String id, String name, int importance, boolean vibrate, boolean bubble) {
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        notificationChannel.enableVibration(vibrate);
        // Bubble settings exist only from Android 10, so on 8.0 and 9 the bubble flag has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.setAllowBubbles(bubble);
        }
        //设置显示角标
        notificationChannel.setShowBadge(true);
        //开启指示灯
        notificationChannel.enableLights(true);

        //创建渠道
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
        // Registers the channel with the system under its id; notifications with a matching
        // channelId are shown in it.
        notificationManager.createNotificationChannel(notificationChannel);

    }

    /**
     * Process-wide default icons, used by build when an instance leaves its icon at 0; both start
     * as the platform's default app icon.
     */
    private static int SMALL_ICON = android.R.mipmap.sym_def_app_icon;
    private static int LARGE_ICON = android.R.mipmap.sym_def_app_icon;

    /**
     * 设置默认的状态栏图标
     *
     * @param smallIcon
     */
    public static void setDefaultSmallIcon(int smallIcon) {
        // Affects every later build in the process whose instance has no icon of its own.
        SMALL_ICON = smallIcon;
    }

    /**
     * 设置默认的通知栏大图标
     *
     * @param largeIcon
     */
    public static void setDefaultLargeIcon(int largeIcon) {
        LARGE_ICON = largeIcon;
    }

    /**
     * Each instance factory pairs a compat priority with the channel id of the same level. The
     * priority is used below Android 8.0; from 8.0 on the channel's importance decides.
     */
    public static NotifyUtils lvDefault(Context context) {
        return new NotifyUtils(context, NotificationCompat.PRIORITY_DEFAULT).setChannelId(defaultChannelId);
    }

    public static NotifyUtils lvLow(Context context) {
        return new NotifyUtils(context, NotificationCompat.PRIORITY_LOW).setChannelId(lowChannelId);
    }

    public static NotifyUtils lvMin(Context context) {
        return new NotifyUtils(context, NotificationCompat.PRIORITY_MIN).setChannelId(minChannelId);
    }

    public static NotifyUtils lvHigh(Context context) {
        return new NotifyUtils(context, NotificationCompat.PRIORITY_HIGH).setChannelId(highChannelId);
    }

    public static NotifyUtils lvMax(Context context) {
        return new NotifyUtils(context, NotificationCompat.PRIORITY_MAX).setChannelId(maxChannelId);
    }

    /**
     * 0 or less means unset; send then picks a random id and stores it here.
     */
    private int notifyId;
    private final int priority;
    /**
     * true lets the user dismiss the notification; false makes it ongoing, through
     * setOngoing(!cancel).
     */
    private boolean cancel = true;
    private boolean autoCancel = true;
    private int smallIcon;
    private int largeIcon;
    private long when;
    private Class<?> targetClass;
    /**
     * Extras for the target activity; build copies only Integer, Float, Double, String and Long
     * values into the intent.
     */
    private final Map<String, Object> classParams = new HashMap<>();
    /**
     * Badge count, passed to setNumber.
     */
    private int desktopNumber = 0;
    private String channelId;
    private final Context context;

    private NotifyUtils(Context context, int priority) {
        this.context = context;
        this.priority = priority;
    }

    public NotifyUtils setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public NotifyUtils setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotifyUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotifyUtils setTargetClass(Class<?> cls) {
        this.targetClass = cls;
        return this;
    }

    /**
     * An empty key or null value is dropped silently; a repeated key replaces the earlier value.
     */
    public NotifyUtils addParams(String key, Object value) {
        if (!TextUtils.isEmpty(key) && null != value) {
            classParams.put(key, value);
        }
        return this;
    }

    public NotifyUtils setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public NotifyUtils setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public NotifyUtils setDesktopNumber(int number) {
        this.desktopNumber = number;
        return this;
    }

    public NotifyUtils setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * A value of 0 or less makes send pick a random id.
     */
    public NotifyUtils setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    /**
     * The single argument becomes the title; with null content no body text is set.
     */
    public void send(@NonNull String content) {
        send(content, null);
    }

    /**
     * Returns the id used, so the caller can later cancel or replace this notification.
     */
    public int send(@NonNull String title, String content) {
        if (notifyId <= 0) {
            // nextInt(100) gives 0..99, so ids run from 5 to 104 (a draw of 0 gives 5, 99 gives
            // 104). With only 100 values, two instances can draw the same id, and the later post
            // replaces the earlier one.
            notifyId = new Random().nextInt(100) + 5;
        }
        // Logs the id and the extra params serialized as JSON.
        LogUtils.i("本次数据：" + notifyId + "->" + JSONObject.toJSONString(classParams));
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
        final Notification notification = build(title, content);
        notificationManager.notify(notifyId, notification);
        return notifyId;
    }

    /**
     * Builds without posting. On Android 8.0+ a non-empty channelId is required, otherwise
     * IllegalArgumentException is thrown before anything is built.
     */
    public Notification build(@NonNull String title, String content) {
        if (TextUtils.isEmpty(channelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            throw new IllegalArgumentException("channelList 不允许为空，您的设备是android8.0以上的系统，请使用“initChannel()”创建你的通道");
        }
        // 0 means not set. The static default is read at build time and written into this
        // instance.
        if (smallIcon == 0) {
            smallIcon = SMALL_ICON;
        }
        if (largeIcon == 0) {
            largeIcon = LARGE_ICON;
        }
        if (when <= 0) {
            when = System.currentTimeMillis();
        }
        PendingIntent contentIntent = null;
        // Without a target class contentIntent stays null, and tapping the notification opens
        // nothing.
        if (null != targetClass) {
            final Intent intent = new Intent(context, targetClass);
            // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!classParams.isEmpty()) {
                for (String key : classParams.keySet()) {
                    final Object o = classParams.get(key);
                    // Values of any other type are skipped: addParams("id", 7) becomes an int
                    // extra, but a Boolean value is stored in classParams and never reaches the
                    // intent.
                    if (o instanceof Integer) {
                        intent.putExtra(key, ((Integer) o).intValue());
                    } else if (o instanceof Float) {
                        intent.putExtra(key, ((Float) o).floatValue());
                    } else if (o instanceof Double) {
                        intent.putExtra(key, ((Double) o).doubleValue());
                    } else if (o instanceof String) {
                        intent.putExtra(key, (String) o);
                    } else if (o instanceof Long) {
                        intent.putExtra(key, ((Long) o).longValue());
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 (S) a PendingIntent must declare its mutability explicitly.
                // notifyId is the request code, so notifications with different ids keep separate
                // PendingIntents and their extras do not overwrite each other; a new send with the
                // same id updates the extras.
                contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ path. The large icon is decoded from its resource id on every build.
            // Defaults 0, null sound, zero lights and an empty vibration pattern make the
            // notification itself silent; any sound or vibration comes from the channel.
            final Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentIntent(contentIntent)
                    .setDefaults(0)
                    .setPriority(priority)
                    .setOngoing(!cancel)
                    .setSound(null, null)
                    .setLights(0, 0, 0)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                    .setSmallIcon(smallIcon)
                    .setVibrate(new long[0])
                    .setNumber(desktopNumber)
                    .setAutoCancel(autoCancel);
            // Null or empty content leaves the notification with a title only.
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setContentIntent(contentIntent);
            return builder.build();
        } else {
            // Pre-8.0 compat path. Here priority and the silent sound, light and vibration
            // settings apply directly to the notification. STREAM_SYSTEM only names the stream for
            // the null sound.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setOngoing(!cancel)
                    .setSmallIcon(smallIcon)
                    .setDefaults(0)
                    .setPriority(priority)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                    .setSound(null, AudioManager.STREAM_SYSTEM)
                    .setLights(0, 0, 0)
                    .setVibrate(new long[0])
                    .setNumber(desktopNumber)
                    .setAutoCancel(autoCancel);
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setContentIntent(contentIntent);
            return builder.build();
        }
    }

    private Notification getNotificationFix(String title, String content, int number, PendingIntent pendingIntent, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setOngoing(false)
                    .setSound(null, null)
                    .setLights(0, 0, 0)
                    .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                    .setVibrate(new long[0])
                    .setNumber(number)
                    .setAutoCancel(true)
                    .build();
        } else {
            return new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setOngoing(false)
                    .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                    .setSound(null, AudioManager.STREAM_SYSTEM)
                    .setLights(0, 0, 0)
                    .setVibrate(new long[0])
                    .setNumber(number)
                    .setAutoCancel(true)
                    .build();
        }
    }

    /**
     * Reflects the app-wide notification switch only; a single channel that is turned off still
     * returns true.
     */
    public static boolean isPermissionOK(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens a settings screen where the user can enable notifications; the result arrives in the
     * activity's onActivityResult with requestCode, and the caller must check isPermissionOK
     * again.
     */
    public static void requestNotificationPermission(@NonNull Activity context, int requestCode) {
        String packageName = context.getApplicationInfo().packageName;
        try {
            Intent intent = new Intent();
            // From 8.0 the app's own notification settings page is opened, identified by package
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplication().getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", context.getApplication().getApplicationInfo().uid);
            }
            // If no activity handles the intent, the exception is caught and the app details page
            // is tried instead.
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtils.e("操作失败[0x61]尝试使用第一种方法打开通知栏权限失败." + e.getMessage());
            try {
                // 出现异常则跳转到应用设置界面
                Intent intent = new Intent();

                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI selects this app's details page in system settings.
                Uri uri = Uri.fromParts("package", packageName, null);
                intent.setData(uri);
                context.startActivityForResult(intent, requestCode);
            } catch (Exception ei) {
                // If the second attempt also fails, the error is only logged and the method
                // returns without opening anything.
                LogUtils.e("操作失败[0x75]尝试使用第二种方法打开通知栏权限失败." + ei.getMessage());
            }
        }
    }


}
