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
        // String comparison, not numeric: "2.1" after "2.0" gives true. Null or empty version
        // never counts as newer.
        return !TextUtils.isEmpty(version) && version.compareTo(App.version) > 0;
    }
}
