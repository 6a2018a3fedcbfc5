/*
 * A one-method callback that delivers two values of independent generic types together.
 */
package com.talreria.android.base.utils.listener;

/**
 * 功能描述: 两个泛型的 值的回调
 */
public interface OnDoubleValueCallBack<T1, T2> {

    void onCallBack(T1 value1, T2 values2);
}
