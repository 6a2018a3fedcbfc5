/*
 * Supplies the Retrofit model for the group list and the upload as one lazily created instance.
 * getApi runs on every request and reads ip() each time, so a changed "bugIp" preference applies
 * from the next call. Both requests pass the API observable through the base model's callBackOnUi.
 */
package com.talreria.android.base.bug;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.m.BaseLincModel;
import com.velrorio.linc.app.utils.ShareUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

class BugModel extends BaseLincModel<IBugContract.IBugModel> implements IBugContract.IBugModel {
    private BugModel() {
    }

    @Override
    protected IBugContract.IBugModel getApi() {
        return createService(ip(), IBugContract.IBugModel.class);
    }

    /**
     * The libhelp server: the address saved in the app's preferences under "bugIp"; empty means
     * the fixed LAN address.
     */
    static String ip() {
        String ip = ShareUtils.get().getString("bugIp");
        return TextUtils.isEmpty(ip) ? "http://192.168.1.221:880" : ip;
    }

    @Override
    protected boolean isDebug() {
        return true;
    }

    @Override
    public Map<String, String> addHeaderBeforeRequest(Map<String, String> headMap) {
        // Returns null instead of a header map.
        return null;
    }

    @Override
    public Observable<CallResult<List<JSONObject>>> getGroup() {
        return callBackOnUi(getApi().getGroup());
    }

    @Override
    public Observable<CallResult<List<String>>> upload(List<MultipartBody.Part> list) {
        return callBackOnUi(getApi().upload(list));
    }

    public static IBugContract.IBugModel create() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when create() first touches this class.
     */
    private static final class SingletonHolder {
        private static final IBugContract.IBugModel instance = new BugModel();
    }
}
