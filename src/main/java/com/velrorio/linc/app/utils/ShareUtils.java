/*
 * Wraps one SharedPreferences file in a process-wide singleton: init builds the instance, get
 * hands it out, and every getter and setter goes through that instance's sp and its single editor.
 * init must run before get, or get throws NullPointerException. Each setter puts one value and
 * commits at once, so the write reaches storage before the call returns. Params holds the key
 * names.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ShareUtils {

    private static ShareUtils instance;
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sp;

    private ShareUtils(Context context, String name) {
        // TextUtils.isEmpty is true for null as well as "", and either one selects a file named
        // after the package.
        if (TextUtils.isEmpty(name)) {
            sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        // One editor serves all setters; each setter commits right after its put, so no edit is
        // left pending between calls.
        editor = sp.edit();
    }

    public static void init(Context context, String name) {
        // A second init replaces the instance, so later get calls use the new file.
        instance = new ShareUtils(context, name);
    }

    public static ShareUtils get() {
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("ShareUtils instance is null,yue must init(this) " +
                "in your application first");
    }


    //读取boolean值
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    //读取String值
    public String getString(String key) {
        // A missing key reads as "" rather than null; the int, float and long getters below fall
        // back to 0.
        return sp.getString(key, "");
    }

    //读取int值
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public float getFloat(String key) {
        return  sp.getFloat(key, 0);
    }


    public float getFloat(String key, float defValue) {
        return  sp.getFloat(key, defValue);
    }


    //读取long值
    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    //写入boolean值
    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    //写入String值
    public void setString(String key, String value) {

        editor.putString(key, value);
        editor.commit();
    }

    //写入int值
    public void setInt(String key, int value) {

        editor.putInt(key, value);
        editor.commit();
    }

    //写入long型长整型值
    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void setFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    //根据key删除存储数值
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public static class Params {
        public static final String Privacy = "Privacy";
        public static final String LOGIN_ACCOUNTNAME = "Login.ACCOUNTNAME";
        public static final String LOGIN_TOKEN = "Login.TOKEN";
        public static final String LOGIN_ID = "Login.ID";
        public static final String LOGIN_NAME = "Login.NAME";
        public static final String LOGIN_HEAD = "Login.HEAD";
        public static final String LOGIN_ROLEID = "Login.ROLEID";

        public static final String USER_ALIAS = "Login.USER_ALIAS";

    }
}
