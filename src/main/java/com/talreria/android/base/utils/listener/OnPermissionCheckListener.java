package com.talreria.android.base.utils.listener;

/**
 * 功能描述: 权限申请成功  或者 失败 时的 回调
 */
public interface OnPermissionCheckListener {

    /**
     * 通过
     */
    void onGrant();

    /**
     * 拒绝
     */
    void onDenied();


}
