package com.talreria.android.base.utils.listener;

/**
 * 功能描述: 返回值
 */
public interface OnValueCallBack<T> {

    /**
     * 当取值时回调 含有一个参数
     * @param value 回调的参数
     */
    void onCallBack(T value);
}
