/*
 * Foreground service that downloads an APK update, shows progress in a notification and offers to
 * install it. Callers use the static start and stop methods, which keep the running Intent in
 * intentService. The static progress field is shared with UpdateAppActivity and announced through
 * MessageListener with Code.UPDATE. Install and cancel requests are posted through
 * App.sendBroadCast for the local receiver registered in onCreate. onDestroy cancels the download,
 * unregisters the receiver and deletes an unfinished APK.
 */
package com.zs.app.carservice.base.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MessageListener;
import com.velrorio.linc.app.utils.MyToast;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.Code;

import java.io.File;
import java.security.SecureRandom;

public class UpdateService extends Service {

    /**
     * Main-looper handler that delays the download-ready update; onDestroy clears its pending
     * callbacks.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 安装
     */
    public static final String ACTION_SET_UP = "UpdateServiceSetup";
    /**
     * 取消
     */
    public static final String ACTION_CANCEL = "UpdateServiceCancel";
    /**
     * 发生变化
     */
    public static final String ACTION_CHANGE = "UpdateServiceChange";

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    private NotificationManager manager;
    private Notification.Builder builder;
    private TipDialog tipDialog;
    /**
     * Shared state: 0 means idle or cancelled, 1 is set when a download starts, and 100 is set
     * once the ready notice is posted.
     */
    public static int progress = 0;
    private File apkFile;

    /**
     * Picked in onCreate and used for the foreground notification and every later update or cancel
     * of it.
     */
    private int notifyId;

    /**
     * Set by start and cleared by stop; isDownloading and both send methods rely on it.
     */
    private static Intent intentService;

    public static void start(String version, String url) {
        // A running download is stopped first, so a new start replaces it.
        if (intentService != null)
            stop();
        Context context = App.getContext();
        intentService = new Intent(context, UpdateService.class);
        intentService.putExtra("version", version);
        intentService.putExtra("url", url);
        // From Android O a service started this way must call startForeground, which onCreate
        // does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intentService);
        else
            context.startService(intentService);
    }

    public static void stop() {
        // A nonzero progress means a download was under way, so listeners get one
        // Code.UPDATE_Cancel. Progress is reset first so a repeat call sends nothing.
        if (progress != 0) {
            progress = 0;
            MessageListener.callActionBack(Code.UPDATE_Cancel, 0);
        }
        if (intentService == null) return;
        App.getContext().stopService(intentService);
        // Clearing this makes later sendCancel and sendSetUp calls return at once.
        intentService = null;
    }

    public static boolean isDownloading() {
        return intentService != null;
    }

    public static void sendCancel() {
        // Only asks for cancellation; the receiver shows a confirm dialog before anything stops.
        if (!isDownloading()) return;
        LogUtils.i("发送取消广播........");
        App.sendBroadCast(new Intent(ACTION_CANCEL));
    }

    public static void sendSetUp() {
        if (!isDownloading()) return;
        LogUtils.i("发送安装广播........");
        App.sendBroadCast(new Intent(ACTION_SET_UP));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // nextInt(1000) gives 0 to 999, so the id lies in 500 to 1499.
        notifyId = new SecureRandom().nextInt(1000) + 500;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = new Notification.Builder(this, "MinChannel").setChannelId("MinChannel");
        else
            builder = new Notification.Builder(this);
        builder
                .setContentTitle(App.instance.setAppName() + "正在下载更新")
                .setContentText("下载中0%")
                .setAutoCancel(false)
                .setNumber(0)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentIntent(getPendingIntent());
        //注册广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) return;
                LogUtils.i("收到广播---->" + action);
                switch (action) {
                    case UpdateService.ACTION_CHANGE:
                        if (tipDialog != null)
                            tipDialog.dismiss();
                        // Rebuilds the notification with a fresh content intent and drops any open
                        // dialog.
                        manager.notify(notifyId, builder.setContentIntent(getPendingIntent()).build());
                        break;
                    case UpdateService.ACTION_SET_UP:
                        ((BaseActivity) App.instance.getTopActivity()).startActivity(createSetupIntent());
                        break;
                    case UpdateService.ACTION_CANCEL:
                        // An open dialog is dismissed first so repeated cancel requests never
                        // stack; only the yes answer stops the service, and tapping outside does
                        // not close it.
                        if (tipDialog != null)
                            tipDialog.dismiss();
                        tipDialog = TipDialog.create(App.instance.getTopActivity()).title("是否取消更新?").setSureText("是")
                                .setCancelText("否").notOutSideClose().onClickListener(isSure -> {
                                    if (isSure) {
                                        stop();
                                        MyToast.showToast("已取消更新");
                                    }
                                });
                        tipDialog.show();
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UpdateService.ACTION_CANCEL);
        intentFilter.addAction(UpdateService.ACTION_CHANGE);
        intentFilter.addAction(UpdateService.ACTION_SET_UP);
        // Unregistered in onDestroy.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        manager.notify(notifyId, builder.build());
        // On Q and later the service type is passed explicitly; older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(notifyId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        else
            startForeground(notifyId, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("onStartCommand----------------------");
        // Set to 1 rather than 0 so that stop() treats the download as under way and reports a
        // cancel.
        progress = 1;
        String version = intent.getStringExtra("version");
        // getName keeps only the last path segment, e.g. version a/2.1 gives 2.1.apk, so the file
        // lands directly in the download directory.
        String versionPath = new File(version + ".apk").getName();
        apkFile = new File(DirUtils.getDownLoadDir(), versionPath);
        DirUtils.downLoad(apkFile.getPath(), intent.getStringExtra("url"), new DirUtils.OnDownLoadListener() {
            @Override
            public void onProgress(int progress) {
                manager.notify(notifyId, builder.setContentText("下载中" + progress + "%").build());
                UpdateService.progress = progress;
                MessageListener.callActionBack(Code.UPDATE, UpdateService.progress);
            }

            @Override
            public void onFinish(File file) {
                LogUtils.i("下载完成");
                // The ready notification and progress 100 are posted one second later on the main
                // thread; onDestroy drops this if the service stops first.
                handler.postDelayed(() -> {
                    manager.notify(notifyId, builder
                            .setContentTitle(App.instance.setAppName() + "新版" + version + "已就绪")
                            .setContentText("如未自动安装，请点击这里开始安装")
                            .setContentIntent(getSetupIntent()).build());
                    // From here UpdateAppActivity shows the install button, and onDestroy keeps
                    // the APK.
                    UpdateService.progress = 100;
                    MessageListener.callActionBack(Code.UPDATE, UpdateService.progress);
                }, 1000);
                // This dialog appears at once, before the delayed update. Choosing install sends
                // ACTION_SET_UP. Otherwise stop() resets progress to 0 before the service is
                // destroyed, so onDestroy deletes the APK.
                TipDialog.create(App.instance.getTopActivity())
                        .title("新版" + intent.getStringExtra("version") + "下载成功")
                        .content("是否立即安装更新")
                        .setSureText("立即安装").setCancelText("取消安装")
                        .notOutSideClose()
                        .onClickListener(isSure -> {
                            if (isSure)
                                sendSetUp();
                            else
                                stop();
                        })
                        .show();
            }

            @Override
            public void onCancel() {
                LogUtils.i("下载已取消");
                // Clears the notification and resets progress before stopping; because progress is
                // already 0, stop() sends no Code.UPDATE_Cancel (onError does the same).
                manager.cancel(notifyId);
                UpdateService.progress = 0;
                MessageListener.callActionBack(Code.UPDATE, UpdateService.progress);
                stop();
            }

            @Override
            public void onError(String string) {
                LogUtils.e("下载异常" + string);
                manager.cancel(notifyId);
                UpdateService.progress = 0;
                MessageListener.callActionBack(Code.UPDATE, UpdateService.progress);
                stop();
            }
        });
        // The system will not restart the service after it is killed, so a lost download is not
        // resumed.
        return START_NOT_STICKY;
    }

    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request code 0;
        // FLAG_IMMUTABLE stops receivers changing the intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(this, 0, intent, flags);
    }

    private PendingIntent getSetupIntent() {
        // Uses the same request code 0 as getPendingIntent, but the Intent differs in action and
        // data, so the two PendingIntents stay separate.
        return PendingIntent.getActivity(this, 0, createSetupIntent(), PendingIntent.FLAG_IMMUTABLE);
    }

    private Intent createSetupIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("showCancelTip", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The MIME type comes from the file's extension, read from its file URI.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(apkFile).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // From Android N a file URI passed to another app is rejected, so a FileProvider content
        // URI with read permission is used. setFlags there replaces the earlier flags, and the
        // last addFlags adds NEW_TASK back with SINGLE_TOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // App.authority must match the FileProvider declared for the app.
            Uri contentUri = FileProvider.getUriForFile(this, App.authority, apkFile);
            intent.setDataAndType(contentUri, mimeType);
        } else
            intent.setDataAndType(Uri.fromFile(apkFile), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the download and drops the pending ready notice before the rest of the cleanup.
        DirUtils.cancelDownload();
        handler.removeCallbacksAndMessages(null);
        // The APK is kept only when progress reached 100; partial or declined downloads are
        // deleted.
        if (null != apkFile && apkFile.exists() && progress != 100) {
            LogUtils.i("apk文件删除：" + apkFile.delete());
        }
        if (null != receiver)
            localBroadcastManager.unregisterReceiver(receiver);
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        // The reset and a final Code.UPDATE of 0 put UpdateAppActivity back in its downloading
        // view at 0%.
        progress = 0;
        MessageListener.callActionBack(Code.UPDATE, 0);
    }

}
