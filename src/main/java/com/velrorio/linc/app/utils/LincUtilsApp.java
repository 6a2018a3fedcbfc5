/*
 * Holds the application context and runs the one-time setup of the share, size and log helpers;
 * other utilities read the context from here, so init must run first.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;

public class LincUtilsApp {
    private static Context context;

    /**
     * 调用前提是已经执行了init方法
     */
    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        // Throws NullPointerException until init has stored a context.
        return context.getPackageName();
    }

    /**
     * @param logTag        日志头
     * @param debug         日志开关
     * @param sharedName    sharePreference的key
     * @param onLogListener 日志拦截器
     */
    public static void init(Context context, String logTag, boolean debug, String sharedName, LogUtils.OnLogListener onLogListener) {
        LincUtilsApp.context = context;
        // Share and size helpers are set up before LogUtils, whose background task reads a
        // preference and screen values from them.
        ShareUtils.init(context, sharedName);
        SizeUtils.init(context);
        LogUtils.init(context, logTag, debug, onLogListener);//日志初始化
    }
}
