/*
 * A one-method callback that hands a MyActivityResult to whatever handles an activity's result.
 */
package com.talreria.android.base.utils.listener;

import com.talreria.android.base.bean.MyActivityResult;

/**
 * 功能描述: onActivityResult 的回调
 */
public interface OnActivityResultCallback {


    void onResult(MyActivityResult result);
}
