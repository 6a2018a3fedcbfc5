package com.zs.app.carservice.base.bean;

import android.text.TextUtils;

import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.ValueUtils;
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
        // A missing or non-numeric part counts as 0.
        for (int i = 0; i < Math.max(now.length, next.length); i++) {
            int a = i < next.length ? ValueUtils.toInt(next[i]) : 0, b = i < now.length ? ValueUtils.toInt(now[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }
}
