/*
 * Connects user-center screens to the model. Each method takes the model's Observable and hands
 * it, together with the view callback, to BasePresenter.start. getModel returns the shared
 * singleton, so all presenter instances use one model.
 */
package com.zs.app.carservice.enterprise.usercenter.mvp;

import android.app.Activity;

import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.enterprise.usercenter.bean.SettingInfoBean;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;

public class UserCenterPresenter extends BasePresenter implements IUserCenterContract.IUserCenterPresenter {
    public UserCenterPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public IUserCenterContract.IUserCenterModel getModel() {
        return UserCenterModel.create();
    }

    @Override
    public void userInfo(IBaseView<UserInfoBean> view) {
        start(getModel().userInfo(), view);
    }

    @Override
    public void settingInfo(IBaseView<SettingInfoBean> view) {
        start(getModel().settingInfo(), view);
    }
}
