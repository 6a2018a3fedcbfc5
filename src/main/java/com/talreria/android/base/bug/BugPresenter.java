/*
 * Turns view requests into model calls and hands each observable and its callback to the base
 * presenter's start. The token and throwable hooks do nothing, and isTokenError always returns
 * false. Upload checks that the file exists first. If it does not, the callback gets false, code 0
 * and a message, and no request is made.
 */
package com.talreria.android.base.bug;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.BaseLincPresenter;
import com.talreria.android.mvp.v.IBaseView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class BugPresenter extends BaseLincPresenter implements IBugContract.IBugPresenter {
    public BugPresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onTokenErrorCallBack(String msg) {

    }

    @Override
    protected void onThrowableCallBack(Throwable t) {

    }

    @Override
    protected <T> boolean isTokenError(CallResult<T> result) {
        return false;
    }

    @Override
    public IBugContract.IBugModel getModel() {
        return BugModel.create();
    }

    @Override
    public void getGroup(IBaseView<List<JSONObject>> view) {
        start(getModel().getGroup(), view);
    }

    @Override
    public void upload(String groupName, String filePath, IBaseView<List<String>> view) {
        // The existence check runs before any request is built, so a bad path never reaches the
        // network.
        File file = new File(filePath);
        if (!file.exists()) {
            view.onCallBack(false, 0, "文件不存在", null);
            return;
        }
        // Builds a form with three parts: a text field literally named "Content-Type", a "code"
        // field holding groupName (the activity passes the group id here), and the file under
        // "files" with its own name. Only the part list is passed on.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("Content-Type", "multipart/form-data");
        builder.addFormDataPart("code", groupName);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("files", file.getName(), body);
        start(getModel().upload(builder.build().parts()), view);
    }
}
