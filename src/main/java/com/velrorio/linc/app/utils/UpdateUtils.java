/*
 * Downloads a newer APK into an "apk" folder under the app's external downloads directory, shows a
 * draggable round overlay badge with the progress, and then opens the system installer. A single
 * shared instance is used, and init must run first because it sets the context, window manager,
 * badge view and folder that the other methods rely on. isNeedUpdate records the target version
 * and, when it is not newer, clears old .apk files. startUpdate names the file from that version
 * and reads it on a background thread. The thread posts progress, finish, cancel and error to a
 * main-thread handler, which updates the badge and forwards to the listener. The isDownloading
 * flag is shared between threads and is the cancel signal; onDestroy clears it, drops pending
 * posts and removes the badge.
 */
package com.velrorio.linc.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateUtils {
    public static final String TAG = "UpdateUtils";
    public static final String[] ps = new String[]{"android.permission.INSTALL_PACKAGES"};
    /**
     * The permission that isSetupPermissionOk checks and requestPermission asks for.
     */
    public static final String[] ps1 = new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"};
    /**
     * Largest movement in pixels, on either axis, between touch down and touch up that still
     * counts as a tap rather than a drag.
     */
    private static final int CLICK_DISTANCE = 10;
    private Context context;
    private TextView tv;
    /**
     * 更新文件对象
     */
    private File file;
    /**
     * Set in init; startUpdate and isNeedUpdate read it, so init has to run before either of them.
     */
    private File dir;
    /**
     * 文件网络路径
     */
    private String url;
    /**
     * 新版本号
     */
    private String newVersion;
    /**
     * Bound to the main looper so that callbacks posted from the download thread update the badge
     * and call the listener on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUpdateListener onUpdateListener;
    /**
     * 是否正在下载新版本
     */
    private boolean isDownloading = false;
    /**
     * 窗口管理器
     */
    private WindowManager manager;
    /**
     * 窗口参数
     */
    private WindowManager.LayoutParams params;
    /**
     * 胶囊模块移动记录的位置
     */
    private int x, y;
    /**
     * x and y hold the last raw touch point during a drag, while oldX and oldY keep the touch-down
     * point for tap detection.
     */
    private int oldX, oldY;

    /**
     * Private, so the only instance is the one returned by get().
     */
    private UpdateUtils() {
    }

    /**
     * Returns the one instance held by InstanceHolder, which is created on first access and is the
     * same on every call.
     */
    public static UpdateUtils get() {
        return InstanceHolder.instance;
    }

    /**
     * Builds the overlay badge and adds it to the window right away, still invisible, then makes
     * sure the download folder exists; call once before any other method.
     */
    public void init(Context context) {
        this.context = context;
        int width = SizeUtils.dp(50);
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.alpha = 1.0f;
        params.gravity = Gravity.START;
        // Puts the badge near the right edge: screen width minus the badge width minus 10 px, at
        // the vertical offset that SizeUtils.getHeight(0.38f) returns.
        params.x = SizeUtils.width - width - 10;
        params.y = SizeUtils.getHeight(0.38f);
        params.format = PixelFormat.RGBA_8888;
        params.width = width;
        params.height = width;
        // Not focusable and not touch-modal, so key input and touches outside the badge go to the
        // window beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        tv.setTextSize(-1);
        // The corner radius is far larger than half of the 50dp side, so the radii are scaled down
        // and the shape draws as a circle.
        float dp = SizeUtils.dp(100);
        float[] radii = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
        StateListDrawable background = new StateListDrawable();
        GradientDrawable drawable = new GradientDrawable();
        // ARGB colour whose leading 0x90 byte makes the blue fill partly transparent.
        drawable.setColor(Color.parseColor("#902277EE"));
        drawable.setCornerRadii(radii);
        drawable.setStroke(0, 0);
        background.addState(new int[]{android.R.attr.state_enabled}, drawable);
        tv.setBackground(background);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Stays hidden until onProgress or onFinish makes it visible.
        tv.setVisibility(View.INVISIBLE);
        tv.setTextSize(12);
        manager.addView(tv, params);
        tv.setOnTouchListener((view, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    oldX = x;
                    oldY = y;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Movement is measured from the previous event and added to the window
                    // position, so the badge follows the finger step by step.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    params.x = params.x + movedX;
                    params.y = params.y + movedY;
                    manager.updateViewLayout(tv, params);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // For example, down at (100,200) and up at (108,195) is a tap, while up at
                    // (115,200) is a drag because x moved 15.
                    boolean isScroll = (Math.abs(oldX - nowX) > CLICK_DISTANCE ||
                            Math.abs(oldY - nowY) > CLICK_DISTANCE);
                    // A tap does nothing without a listener; otherwise it shows the install dialog
                    // when the file is ready, the cancel dialog while downloading, and nothing in
                    // any other state.
                    if (!isScroll && onUpdateListener != null) {
                        if (isFileReady()) {
                            showSetupDialog();
                        } else if (isDownloading) {
                            showCancelDialog();
                        }
                    }
                    log("当前位置：" + params.x + "," + params.y);
                    break;
                }
            }
            return false;
        });
        // The folder lives in app-specific external storage and is created when it is missing.
        dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk/");
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            log("根目录创建：" + result);
        } else {
            log("根目录：" + dir.getPath());
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Returns false at the first permission in ps1 that is not granted, and true when every one is
     * granted.
     */
    public boolean isSetupPermissionOk() {
        for (String permission : ps1) {
            int checkSelfPermission = ActivityCompat.checkSelfPermission(context, permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                log("没有【" + permission + "】的权限");
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, ps1, requestCode);
    }

    /**
     * Only clears the flag; the download loop checks it after each buffer write and stops there.
     */
    public void cancelDownload() {
        isDownloading = false;
    }

    /**
     * 按点分隔的各段数字比较，1.10 比 1.9 新；缺少或非数字的段按0算
     */
    public static int compareVersion(String version, String nowVersion) {
        String[] news = version.split("\\."), nows = nowVersion.split("\\.");
        int diff = 0;
        // Stops at the first segment that differs, and Integer.compare yields only -1, 0 or 1; for
        // example "2.0.1" against "2.0" compares 1 with 0 in the third segment and returns 1.
        for (int i = 0; diff == 0 && i < Math.max(news.length, nows.length); i++) {
            diff = Integer.compare(i < news.length ? ValueUtils.toInt(news[i]) : 0, i < nows.length ? ValueUtils.toInt(nows[i]) : 0);
        }
        return diff;
    }

    /**
     * Stores the version as newVersion even when it returns false, because startUpdate names the
     * file from it. It returns true only when the version is strictly newer than the installed
     * versionName. An exception, such as a failed package lookup, is logged and gives false.
     */
    public boolean isNeedUpdate(String version) {
        try {
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            this.newVersion = version;
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            String nowVersion = packageInfo.versionName;
            if (TextUtils.isEmpty(nowVersion)) {
                return false;
            }
            if (compareVersion(version, nowVersion) > 0) {
                return true;
            } else {
                // 删除旧的apk
                if (dir != null && dir.exists()) {
                    // Reached when no update is needed, so any leftover .apk in the folder is
                    // deleted.
                    File[] fileArray = dir.listFiles((dir1, name) -> name.endsWith(".apk"));
                    if (fileArray != null && fileArray.length > 0) {
                        for (File apk : fileArray) {
                            boolean deleteResult = apk.delete();
                            log("删除" + apk.getName() + "(" + deleteResult + ")");
                        }
                    }
                }
            }
        } catch (Exception e) {
            log(e.toString());
        }
        return false;
    }

    /**
     * Ready means the file exists, is not empty, and no download is running.
     */
    private boolean isFileReady() {
        return file != null && file.exists() && file.length() > 0 && !isDownloading;
    }

    /**
     * Install runs setupApk; re-download calls startUpdate again with the last stored url.
     */
    private void showSetupDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                setupApk();
            } else {
                startUpdate(url);
            }
            dialog.dismiss();
        };
        new AlertDialog.Builder(context)
                .setTitle("新版安装包已下载")
                .setMessage("如无法安装请尝试重新下载")
                .setPositiveButton("安装", listener)
                .setNegativeButton("重新下载", listener)
                .create().show();
    }

    /**
     * Confirming clears the download flag and deletes the file; a touch outside the dialog does
     * not dismiss it.
     */
    private void showCancelDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                cancelDownload();
                try {
                    if (file != null && file.exists()) {
                        boolean deleteResult = file.delete();
                        log("取消下载，文件删除" + deleteResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog.dismiss();
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("是否取消下载?")
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", listener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void startUpdate(String url) {
        // For example, newVersion "2.1" gives app2.1.apk inside dir.
        file = new File(dir.getPath(), "/app" + newVersion + ".apk");
        // An existing file with that name is removed first; if the delete fails, the error is
        // reported and no download starts.
        if (file.exists()) {
            boolean deleteResult = file.delete();
            if (deleteResult) {
                log("旧文件删除成功");
            } else {
                log("旧文件删除失败，没有权限，" + file.getPath());
                onError("旧文件删除失败");
                return;
            }
        }
        // The url must be non-empty and start with "http", which also admits https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            onError("资源异常");
            return;
        }
        this.url = url;
        // Clearing the flag makes a running loop stop at its next check.
        if (isDownloading) {
            cancelDownload();
        }
        // Called on the caller's thread, so the badge shows 0% before the thread starts.
        onProgress(0);
        new Thread() {
            @Override
            public void run() {
                InputStream is = null;
                RandomAccessFile raf = null;
                HttpURLConnection conn = null;
                try {
                    if (!file.exists()) {
                        boolean newResult = file.createNewFile();
                        log("开始准备下载(" + newResult + ")：" + file.getPath());
                    }
                    URL resource = new URL(url);
                    conn = (HttpURLConnection) resource.openConnection();
                    // Only a 120-second connect timeout is set here.
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("GET");
                    // Asks for the whole file from byte 0, and the RandomAccessFile is positioned
                    // at 0 so writing starts at the beginning.
                    conn.setRequestProperty("Range", "bytes=0-");
                    // In "rwd" mode each write of file content goes synchronously to storage.
                    raf = new RandomAccessFile(file, "rwd");
                    raf.seek(0);
                    int code = conn.getResponseCode();
                    // 服务器不支持Range时返回200和整个文件
                    if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                        // An unknown length (-1) or zero aborts with an error before isDownloading
                        // is set.
                        int fileSize = conn.getContentLength();
                        if (fileSize <= 0) {
                            handler.post(() -> onError("无法获取文件"));
                            return;
                        }
                        // Set only after a valid response, so a tap before this point shows no
                        // cancel dialog.
                        isDownloading = true;
                        is = conn.getInputStream();
                        byte[] buffer = new byte[1024];
                        int receivedSize = 0;
                        int currentProgress = 0;
                        int length;
                        while ((length = is.read(buffer)) != -1) {
                            raf.write(buffer, 0, length);
                            receivedSize += length;
                            // For example, 512,000 of 2,048,000 bytes gives 25. A post happens
                            // only when the whole percent rises, which keeps the main-thread
                            // messages to about 100.
                            int newProgress = (int) (100 * (receivedSize * 1.0 / fileSize));
                            if (newProgress > currentProgress) {
                                currentProgress = newProgress;
                                handler.post(() -> onProgress(newProgress));
                            }
                            // Checked after each buffer is written. On cancel it posts onCancel,
                            // deletes the partial file and leaves the loop.
                            if (!isDownloading) {
                                handler.post(() -> onCancel());
                                isDownloading = false;
                                if (file.exists()) {
                                    boolean deleteResult = file.delete();
                                    log("旧文件删除" + deleteResult);
                                }
                                break;
                            }
                        }
                        // Clears the flag so isFileReady can report true, then posts onFinish.
                        isDownloading = false;
                        handler.post(() -> onFinish());
                    } else {
                        // Any status other than 200 or 206 is reported as an error.
                        handler.post(() -> onError("无法访问文件"));
                    }
                } catch (Exception e) {
                    log(e.toString());
                    handler.post(() -> onError("文件下载异常"));
                } finally {
                    // Closes the stream, the file and the connection; each is null if the step
                    // that opens it was never reached.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (raf != null) {
                            raf.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Shows the badge with text such as "42%" and passes the value on.
     */
    private void onProgress(int progress) {
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(progress + "%");
        }
        if (onUpdateListener != null) {
            onUpdateListener.onProgress(progress);
        }
    }

    /**
     * Changes the badge label to the install prompt and hands the downloaded file to the listener.
     */
    private void onFinish() {
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("安装");
        }
        if (onUpdateListener != null) {
            onUpdateListener.onFinish(file);
        }
    }

    /**
     * Hides the badge and then calls onDestroy, which removes the overlay; after that the badge
     * stays gone until init runs again.
     */
    private void onCancel() {
        if (tv != null) {
            tv.setVisibility(View.INVISIBLE);
        }
        if (onUpdateListener != null) {
            onUpdateListener.onCancel();
        }
        onDestroy();
    }

    /**
     * Hides the badge, then forwards the message.
     */
    private void onError(String msg) {
        if (tv != null) {
            tv.setVisibility(View.INVISIBLE);
        }
        if (onUpdateListener != null) {
            onUpdateListener.onError(msg);
        }
    }

    /**
     * Refuses to run unless isFileReady is true. On Android N and later it builds a content URI
     * through FileProvider with the authority packageName + ".fileProvider" and grants read
     * access. Older versions use a file URI.
     */
    public void setupApk() {
        if (!isFileReady()) {
            onError("文件未就绪，请尝试重新下载");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the stored context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = context.getPackageName();
                String provider = packageName + ".fileProvider";
                Uri uri = FileProvider.getUriForFile(context, provider, file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            log("安装更新失败：" + e.getMessage());
            onError("安装更新失败，请手动安装");
        }
    }

    /**
     * Stops any download and discards posted callbacks that have not run yet. It then removes the
     * badge and nulls it, so later callbacks skip the view, and a second call does not remove it
     * twice.
     */
    public void onDestroy() {
        this.cancelDownload();
        handler.removeCallbacksAndMessages(null);
        if (manager != null && tv != null) {
            manager.removeView(tv);
        }
        tv = null;
    }

    private void log(String msg) {

    }

    /**
     * Holder class idiom: the JVM creates the instance lazily and thread-safely on first use of
     * this class.
     */
    private static final class InstanceHolder {
        private static final UpdateUtils instance = new UpdateUtils();
    }

    /**
     * Callbacks raised on the download thread arrive through the main-thread handler; those raised
     * directly in startUpdate run on the caller's thread.
     */
    public interface OnUpdateListener {
        void onProgress(int progress);

        void onCancel();

        void onFinish(File file);

        void onError(String msg);
    }
}
