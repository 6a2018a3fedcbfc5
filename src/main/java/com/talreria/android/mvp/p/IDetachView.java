package com.talreria.android.mvp.p;

/**
 * Package-private. Outside callers reach it through ILincPresenter or BaseLincPresenter.
 */
interface IDetachView {
    /**
     * 界面解绑，停止异步方法的回调
     */
    void detachView();

    /**
     * 取消请求
     *
     * @param hashCode 标识一个网络请求
     */
    void cancelRequest(int hashCode);
}
