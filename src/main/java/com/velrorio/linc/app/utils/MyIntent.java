/*
 * Builds an Activity Intent: the target class is given directly or by name, extras are collected
 * in a map, and build turns each value into a typed extra. A name that fails to load shows a toast
 * and makes build return null.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Intent工具类
 */
public class MyIntent {
    /**
     * HashMap, so extras are added in no fixed order, and a repeated key keeps the last value.
     */
    private final Map<String, Object> map = new HashMap<>();
    private Class<?> clzz;

    private MyIntent(Class<?> clzz) {
        this.clzz = clzz;
    }

    private MyIntent(String clzzName) {
        try {
            // On failure clzz stays null, which build checks.
            this.clzz = Class.forName(clzzName);
        } catch (Exception e) {
            MyToast.showToast("无法打开此页面");
        }
    }

    public static MyIntent with(Class<?> clzz) {
        return new MyIntent(clzz);
    }

    public static MyIntent with(String clzzName) {
        return new MyIntent(clzzName);
    }

    /**
     * 设置跳转页面参数
     *
     * @param key  key值
     * @param data 参数
     */
    public MyIntent setData(String key, Object... data) {
        // Keys are split on commas and paired by position: setData("id,name", 5, "a") stores id=5
        // and name="a". More keys than values throws; extra values are ignored; spaces after
        // commas stay part of the key.
        String[] keys = key.split(",");
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], data[i]);
        }
        return this;
    }

    /**
     * 设置跳转页面参数（value有空就不添加）
     */
    public MyIntent putData(String key, Object value) {
        // Unlike setData, a null value is skipped instead of stored.
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    /**
     * 页面类无法加载时返回null（已提示无法打开此页面）
     */
    public Intent build(Context context) {
        if (clzz == null) {
            return null;
        }
        Intent intent = new Intent(context, clzz);
        if (!map.isEmpty()) {
            Set<String> keys = map.keySet();
            Object value;
            for (String key : keys) {
                value = map.get(key);
                // A null stored through setData becomes an empty string extra.
                if (value == null) {
                    intent.putExtra(key, "");
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof Float) {
                    intent.putExtra(key, (float) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (double) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (long) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) value);
                } else {
                    // Stored as fastjson JSON text, so the receiver reads a string: a list of 1
                    // and 2 becomes "[1,2]".
                    intent.putExtra(key, JSONObject.toJSONString(value));
                }
            }
        }
        return intent;
    }
}
