package com.zs.app.carservice.base.bean;

import android.text.TextUtils;

import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.UpdateUtils;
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
        return !TextUtils.isEmpty(version) && UpdateUtils.compareVersion(version, App.version) > 0;
    }
}
