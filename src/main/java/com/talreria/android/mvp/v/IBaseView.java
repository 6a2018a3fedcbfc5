package com.talreria.android.mvp.v;

/**
 * presenter回调给view的结果，BaseLincPresenter会把它包装成代理后再回调
 */
public interface IBaseView<T> {

    /**
     * @param isOK 是否成功（code为200）
     * @param code 状态码
     * @param msg  提示信息
     * @param data 数据，失败时可能为null
     */
    void onCallBack(boolean isOK, int code, String msg, T data);
}
