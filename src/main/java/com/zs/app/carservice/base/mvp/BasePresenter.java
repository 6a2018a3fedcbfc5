/*
 * Base presenter that treats UNAUTHORIZED or FORBIDDEN result codes as token errors and reports
 * them through MessageListener with Code.TOKEN_ERROR. It logs throwables wrapped in an Exception
 * and gives subclasses helpers to report success or failure to a view.
 */
package com.zs.app.carservice.base.mvp;

import android.app.Activity;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.BaseLincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MessageListener;
import com.zs.app.carservice.base.utils.Code;

public class BasePresenter extends BaseLincPresenter {

    public BasePresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected <T> boolean isTokenError(CallResult<T> result) {
        return result.code == UNAUTHORIZED || result.code == FORBIDDEN;
    }

    @Override
    protected void onTokenErrorCallBack(String message) {
        MessageListener.callActionBack(Code.TOKEN_ERROR, message);
    }

    @Override
    protected void onThrowableCallBack(Throwable throwable) {
        LogUtils.e(new Exception(throwable));
    }

    /**
     * Failure goes out with code 100 and no data, success with code 200, an empty message and the
     * result.
     */
    protected <T> void error(IBaseView<T> baseView, String message) {
        baseView.onCallBack(false, 100, message, null);
    }

    protected <T> void success(IBaseView<T> baseView, T t) {
        baseView.onCallBack(true, 200, "", t);
    }

}
