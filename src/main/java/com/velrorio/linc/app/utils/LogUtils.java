/*
 * Wraps Android logging behind a debug switch: each call logs only while debug is true, appends a
 * level suffix to the tag, and, except for w, forwards to an optional listener. init must run
 * once; a second init after a non-empty tag was set throws. init also starts a background task
 * that waits two seconds, collects build and screen data into a map and posts it as JSON to a host
 * read from preferences, logging the server's reply.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LogUtils {
    /**
     * A non-empty TAG marks LogUtils as initialized; pkg selects this app's frames when printing
     * stack traces.
     */
    private static String TAG, pkg;
    /**
     * Public, so callers can switch logging on or off at runtime.
     */
    public static boolean debug;//默认无法打印日志
    private static OnLogListener onLogListener;

    public interface OnLogListener {
        void onInfo(String msg);

        void onError(Exception e);

        void onDebug(String msg);
    }

    public static void init(Context context, String logTag, boolean logDebug, OnLogListener onLogListener) {
        // An init with an empty tag leaves TAG empty, so it can be repeated without throwing.
        if (!TextUtils.isEmpty(LogUtils.TAG)) {
            throw new RuntimeException("请不要重复初始化LogUtils");
        }
        LogUtils.debug = logDebug;
        LogUtils.TAG = logTag;
        pkg = context.getPackageName();
        initDeviceData(context);
        LogUtils.onLogListener = onLogListener;
    }

    /**
     * The tag gets "i" appended: tag "App" logs under "Appi". The listener is called before Log.
     */
    public static void i(String msg) {
        if (debug) {
            if (onLogListener != null) onLogListener.onInfo(msg);
            Log.i(TAG + "i", msg);
        }
    }

    public static void i(String logTag, String msg) {
        if (debug) {
            if (onLogListener != null) onLogListener.onInfo(msg);
            Log.i(logTag, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            if (onLogListener != null) onLogListener.onDebug(msg);
            Log.d(TAG + "d", msg);
        }
    }

    /**
     * Unlike the other levels, w never notifies the listener.
     */
    public static void w(String msg) {
        if (debug) Log.w(TAG + "w", msg);
    }

    /**
     * The listener receives a new Exception wrapping the text; the tag gets "ie" appended.
     */
    public static void e(String msg) {
        if (debug) {
            if (onLogListener != null) onLogListener.onError(new Exception(msg));
            Log.e(TAG + "ie", msg);
        }
    }

    /**
     * Logs the message, then one line per stack frame whose class name contains the package name
     * and whose line number is known. Each such line goes through e(String), so the listener gets
     * one onError per frame and then a final one with the original exception.
     */
    public static void e(Exception e) {
        if (debug) {
            try {
                String msg = TextUtils.isEmpty(e.getMessage()) ? "无报错描述" : e.getMessage();
                Log.e(TAG + "ie", "异常描述：" + msg);
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement element : stackTraceElements) {
                    String clzz = element.getClassName();
                    if (clzz.contains(pkg) && element.getLineNumber() > 0) {
                        String str;
                        // Nested and anonymous classes are cut at the first "$": "com.x.Main$1"
                        // gives "Main", and "com.x.Main" gives "Main" too.
                        if (clzz.contains("$")) {
                            str = clzz.substring(clzz.lastIndexOf(".") + 1, clzz.indexOf("$"));//最后一位 . 到第一位$ 类
                        } else {
                            str = clzz.substring(clzz.lastIndexOf(".") + 1);//最后一位 . 之后的类名
                        }
                        String start = TAG + "ie-->";
                        start += "发生在(" + str + ".java:" + element.getLineNumber() + ")的";
                        e(start + element.getMethodName() + "方法");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (onLogListener != null) onLogListener.onError(e);
        }
    }

    private static void initDeviceData(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The wait runs before SizeUtils and ShareUtils are read.
                    Thread.sleep(2000);
                    Map<String, Object> map = new HashMap<>();
                    map.put("pkg", context.getPackageName());
                    map.put("device", android.os.Build.DEVICE);// 设备名字 （如：MX20, DOOV_S5, iToolsAVM）
                    map.put("display", android.os.Build.DISPLAY);// 显示屏参数
                    map.put("model", android.os.Build.MODEL);
                    map.put("hardware", android.os.Build.HARDWARE);// 硬件名字 （如：qcom）
                    map.put("id", android.os.Build.ID);
                    map.put("product", android.os.Build.PRODUCT);// 软件名称
                    map.put("osVersion", System.getProperty("os.version") + "/" + Build.FINGERPRINT + "/" + android.os.Build.VERSION.SDK_INT);
                    map.put("width", SizeUtils.width);
                    map.put("height", SizeUtils.height);
                    // densityDpi is cast to int before it is stored.
                    map.put("densityDpi", (int) SizeUtils.densityDpi);
                    map.put("dpiDir", SizeUtils.getDir());
                    // The host saved in the app's preferences under "deviceSyncIp"; empty means the fixed one.
                    String host = ShareUtils.get().getString("deviceSyncIp");
                    // The chosen host gets "/api/com/deviceInit" appended; post starts its own
                    // thread, so this one only goes on to log the map.
                    post((TextUtils.isEmpty(host) ? "http://www.device-sync.example" : host) + "/api/com/deviceInit", map);
                    i("设备数据：" + JSONObject.toJSONString(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sends the map as a JSON body in a POST on a new thread and logs the reply with its line
     * breaks removed; errors are logged, never thrown to the caller.
     */
    public static void post(String url, Map<String, Object> map) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 设置请求允许输出
                    conn.setDoOutput(true);
                    // 设置是否从httpUrlConnection读入，默认情况下是true; [可有可无]
                    conn.setDoInput(true);
                    // 设置请求方式为post
                    conn.setRequestMethod("POST");
                    // post请求缓存设为false
                    conn.setUseCaches(false);
                    // 设置该HttpURLConnection实例是否自动执行重定向
                    conn.setInstanceFollowRedirects(false);
                    // 设置请求头：内容类型为json
                    conn.setRequestProperty("Content-type", "application/json");
                    // 开始连接请求
                    conn.connect();
                    // String.getBytes below uses the platform default charset, which is UTF-8 on
                    // Android.
                    String body = new org.json.JSONObject(map).toString();
                    StringBuilder sb = new StringBuilder();
                    // 写入请求的字符串
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes());
                    out.flush();
                    out.close();
                    String line;
                    // 读取响应
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                    while ((line = reader.readLine()) != null) { // 循环从流中读取
                        sb.append(line);
                    }
                    String res = sb.toString();
                    // Logs under the bare TAG, whether or not debug is on.
                    Log.i(TAG, "【设备信息同步】" + res);
                } catch (Exception e) {
                    Log.i(TAG, "【设备信息同步】" + e);
                }
            }
        }.start();
    }
}
