/*
 * Dictionary nodes carry an id and a name and may nest children; getStr joins the names in a list
 * into one "、"-separated string and returns "" for null or empty input.
 */
package com.zs.app.carservice.base.bean;

import android.text.TextUtils;

import java.util.List;

public class Dictionary {
    public String systemCode;
    public int id;
    public String typeFlag;
    public List<Dictionary> children;
    public String name;

    public static Dictionary create(int id, String name) {
        Dictionary bean = new Dictionary();
        bean.id = id;
        bean.name = name;
        return bean;
    }

    public static String getStr(List<Dictionary> data) {
        if (data == null || data.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (Dictionary item : data) {
            sb.append("、").append(item.name);
        }
        // Each name is appended with the separator in front of it, so dropping the first character
        // turns "、A、B" into "A、B".
        return sb.substring(1);
    }

    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(name);
    }
}
