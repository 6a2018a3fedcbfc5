/*
 * Base model for network requests that adds an Authorization header with the login token while the
 * user is logged in. In debug builds it also logs each response after the parent has handled it.
 * Debug mode follows App.debug.
 */
package com.zs.app.carservice.base.mvp;

import android.text.TextUtils;

import com.talreria.android.mvp.m.BaseLincModel;
import com.velrorio.linc.app.utils.LogUtils;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.utils.LoginUtils;

import java.util.Map;

public abstract class BaseModel<T> extends BaseLincModel<T> {

    @Override
    protected boolean isDebug() {
        return App.debug;
    }

    @Override
    public Map<String, String> addHeaderBeforeRequest(Map<String, String> map) {
        if (LoginUtils.isLogin())
            map.put("Authorization", LoginUtils.token());
        return map;
    }

    @Override
    public void onResponse(String api, String type, String header, String request, int httpCode, String response) {
        super.onResponse(api, type, header, request, httpCode, response);
        // Headers over 100 chars and request bodies over 2000 are cut to that length plus an
        // ellipsis, so a 2500-char request logs its first 2000 chars; empty or shorter values and
        // the whole response are logged as they are.
        if (isDebug()) {
            LogUtils.d("\n=-=-=-=-=-=-=-=-=-=>接口请求<=-=-=-=-=-=-=-=-=-=-=-\n" +
                    "【请求路径】：[" + api + "]" + type + "\n" +
                    "【请求头】：" + (TextUtils.isEmpty(header) || header.length() < 100 ? header :
                    header.substring(0, 100) + "......")
                    + "\n" +
                    "【请求参数】：" + (TextUtils.isEmpty(request) || request.length() < 2000 ? request :
                    request.substring(0, 2000) + "......")
                    + "\n【http响应码】：" + httpCode + "\n【返回参数】：" + response);
            LogUtils.i("token", header);
        }
    }
}
