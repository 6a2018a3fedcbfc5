package com.zs.app.carservice.base.bean;

import android.text.TextUtils;

import com.velrorio.linc.app.utils.LogUtils;
import com.zs.app.carservice.base.App;

public class CheckUpdateBean {

    public String version;
    public String description;
    public boolean isForce;
    public String url;

    public boolean isNeedUpdate() {
        LogUtils.i("新版："+version+"，当前版本："+ App.version);
        // Dot-separated parts compare as numbers: "1.10" is newer than "1.9". Null or empty
        // version never counts as newer.
        if (TextUtils.isEmpty(version)) return false;
        String[] now = App.version.split("\\."), next = version.split("\\.");
        for (int i = 0; i < Math.max(now.length, next.length); i++) {
            if (part(next, i) != part(now, i)) return part(next, i) > part(now, i);
        }
        return false;
    }

    /** The i-th part as a number; a missing or non-numeric part counts as 0. */
    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }
}
