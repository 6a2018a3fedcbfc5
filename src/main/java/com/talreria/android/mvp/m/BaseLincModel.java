/*
 * Base for network models that build and cache one Retrofit service of type T for the current base
 * address, and that act as the listener for its HTTP results. Subclasses call createService with
 * an address, and the default timeout comes from setTimeOut. callBackOnUi and callBackOnThread put
 * a request's work on the IO scheduler.
 */
package com.talreria.android.mvp.m;

import android.text.TextUtils;

import com.talreria.android.mvp.OnHttpResultListener;
import com.talreria.android.mvp.retrofit2.Retrofit2Manager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLincModel<T> implements OnHttpResultListener {
    private static final long TimeOutDefault = 20000;
    private T api;
    protected String saveIp = "";

    protected abstract T getApi();

    /**
     * 已废弃使用
     */
    @Deprecated
    protected abstract boolean isDebug();

    protected T createService(String ip, Class<T> cls) {
        return createService(ip, setTimeOut(), cls);
    }

    protected T createService(String ip, long timeOut, Class<T> cls) {
        // A new service is built only when the address differs from the last one or none exists
        // yet. Otherwise the cached one is returned.
        if (isIpChange(ip) || api == null) {
            if (TextUtils.isEmpty(saveIp))
                throw new NullPointerException("saveIp 不能为空");
            // Any address starting with http, https included, passes this check.
            if ((!saveIp.startsWith("http")) && (!saveIp.startsWith("https"))) {
                throw new NullPointerException("不支持的协议" + saveIp);
            }
            api = Retrofit2Manager.with(saveIp).setOnHttpResultListener(this).retrofit(timeOut).create(cls);
        }
        return api;
    }

    private boolean isIpChange(String ip) {
        if (TextUtils.isEmpty(ip)) {
            throw new NullPointerException("ip 不能为空，请使用isIpChange()校验ip后返回你的IService.class");
        }
        // Stores the new address as a side effect, so createService then validates the saved
        // value.
        if (!ip.equals(saveIp)) {
            saveIp = ip;
            return true;
        }
        return false;
    }

    protected long setTimeOut() {
        return TimeOutDefault;
    }

    protected <T> Observable<T> callBackOnUi(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable<T> callBackOnThread(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }

    @Override
    public void onResponse(String url, String requestBody, String result, String header, int code, String error) {
    }
}
