/*
 * Application base that, in the main process only, sets up shared utilities, notification
 * channels, SmartRefreshLayout defaults and the adapter tip color, then hands off to the subclass
 * through onMyCreate. It registers itself for activity lifecycle callbacks to keep ACTIVITY_LIST
 * in creation order and to count started activities. logout, only, exit and the call helpers all
 * act on that list, taking its last entry as the top page. Subclasses supply debug mode, app name,
 * colors, log listener, login page class and the logout action through the abstract hooks.
 */
package com.talreria.android.base;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.base.utils.NotifyUtils;
import com.velrorio.linc.app.utils.LincUtilsApp;
import com.velrorio.linc.app.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

@SuppressWarnings("unused")
public abstract class BaseLincApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; getContext, getPackage and shake depend on it, so they must run after
     * onCreate has completed in the main process.
     */
    private static Context context;
    public static BaseLincApp instance;

    public static boolean debug;
    public static final List<Activity> ACTIVITY_LIST = new ArrayList<>();
    public static String authority = "";
    public static String version = "";

    @Override
    public void onCreate() {
        if (instance != null) {
            instance.onTerminate();
        }
        String packageName = getPackageName();
        String processName = getProcessName(this, android.os.Process.myPid());
        // Setup runs only in the process named after the package; a secondary process, or a null
        // name when the pid is not found, returns before any field is set.
        if (processName == null || !processName.equals(packageName)) {
            return;
        }
        super.onCreate();
        BaseLincApp.context = this;
        instance = this;
        debug = setDebug();
        LincUtilsApp.init(context, setAppName() + "excc", debug, customSharedPreferencesName(), setLogListener());
        registerActivityLifecycleCallbacks(this);
        // Authority string for file provider URIs, built as the package name plus .fileProvider.
        authority = context.getPackageName() + ".fileProvider";
        initVersion();
        NotifyUtils.initChannel(context);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(configRefreshColor());
            ClassicsHeader header = new ClassicsHeader(context);
            header.setEnableLastTime(false);
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
        LincAdapter.setDefaultTipTextColor(configAdapterEmptyTextColor());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        onMyCreate();
        LogUtils.i("=========" + setAppName() + "App开始启动=========");
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Activities are appended on creation, so the last element is the most recently created
        // one still alive; getTopActivity depends on this order.
        ACTIVITY_LIST.add(activity);
    }

    /**
     * Number of activities between onStart and onStop; for example, two started and one stopped
     * leaves 1, so isForeground is true.
     */
    private int foregroundCount = 0;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        foregroundCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (debug) {
            Log.i("excac", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Clamped at zero so an unmatched stop cannot drive the count negative.
        foregroundCount = Math.max(0, foregroundCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ACTIVITY_LIST.remove(activity);
    }

    public static String getPackage() {
        return context.getPackageName();
    }

    public boolean isForeground() {
        return foregroundCount >= 1;
    }

    /**
     * 退出本次登录，返回登录页面
     */
    public void logout() {
        // The subclass's logout work runs first, before any page is closed or the login page is
        // started.
        executeLogout().run();
        try {
            only(Class.forName(setLoginClass()));
        } catch (Exception e) {
            // No login class or no page to start it from: the pages are only closed.
            exit();
        }
        // Clears the app's shown notifications last, whichever branch ran above.
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 关闭全部界面，跳转到指定页面
     *
     * @param cls 要显示的页面
     */
    public void only(Class<?> cls) {
        // The top page is taken before exit() so it can still serve as the launch context for cls;
        // if ACTIVITY_LIST is empty, get throws IndexOutOfBoundsException.
        Activity activity = getTopActivity();
        exit();
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * 关闭全部界面
     */
    public void exit() {
        // finish() only schedules destruction, so entries leave the list later through
        // onActivityDestroyed, not during this loop.
        for (Activity activity : ACTIVITY_LIST) {
            activity.finish();
        }
    }

    public Activity getTopActivity() {
        return ACTIVITY_LIST.get(ACTIVITY_LIST.size() - 1);
    }

    private void initVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0);
            // Falls back to an empty string if the package info cannot be read.
            version = packageInfo.versionName;
        } catch (Exception e) {
            version = "";
        }
    }

    /**
     * 设置桌面角标
     * <p>如果为<=0则移除角标
     */
    public void setDestTopNum(int num) {
        // On launchers without badge support nothing changes beyond a log line.
        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            if (num > 0) {
                ShortcutBadger.applyCount(getContext(), num);
                LogUtils.i("桌面角标" + num);
            } else {
                ShortcutBadger.removeCount(getContext());
            }
        } else {
            LogUtils.i("当前应用程序不支持桌面角标");
        }
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param mobile 要拨打的电话号码
     */
    public static void callPhone(String mobile) {
        //系统中专门启动打电话页面并传递要打的电话号码拨打电话的行为的action为  "android.intent.action.CALL",同时需要用setData指定要打的电话号码
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission; the
        // number goes unencoded into a tel: URI started from the top activity.
        Uri uri = Uri.parse("tel:" + mobile);
        intent.setData(uri);
        instance.getTopActivity().startActivity(intent);
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param mobile 要拨打的电话号码
     */
    public static void callPhoneByClick(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + mobile);
        intent.setData(uri);
        instance.getTopActivity().startActivity(intent);
    }

    public abstract Runnable executeLogout();

    protected abstract void onMyCreate();

    public abstract boolean setDebug();

    public abstract String setAppName();

    public abstract int[] configRefreshColor();

    public abstract int configAdapterEmptyTextColor();

    public abstract LogUtils.OnLogListener setLogListener();

    public abstract String setLoginClass();

    /**
     * Subclasses may override this to choose the SharedPreferences name passed to
     * LincUtilsApp.init.
     */
    protected String customSharedPreferencesName() {
        return "";
    }

    public static final String[] ps = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 抖动控件
     */
    public static void shakeView(View view) {
        // Offsets in pixels swing left and right with shrinking amplitude (30, 20, 10) and end at
        // 0, so the view returns to rest after 500 ms.
        float[] values = {0, 30, -30, 20, -20, 10, -10, 0};
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", values);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 震动
     */
    public static void shake() {
        shake(1000);
    }

    /**
     * 震动
     */
    public static void shake(long time) {
        Vibrator shake = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above use a one-shot VibrationEffect at default strength; older versions fall
        // back to vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shake.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            shake.vibrate(time);
        }
    }

    /**
     * Scans the running processes for the given pid; returns null when the list is unavailable or
     * no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) return null;
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) return procInfo.processName;
        }
        return null;
    }
}
