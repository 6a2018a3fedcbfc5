/*
 * Implements the user-center model by forwarding each call to a Retrofit service built from the
 * same interface and passing the returned Observable through callBackOnUi. A holder-class
 * singleton supplies the instance, and the private constructor blocks other instances.
 */
package com.zs.app.carservice.enterprise.usercenter.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.enterprise.usercenter.bean.SettingInfoBean;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;

import io.reactivex.Observable;

public class UserCenterModel extends BaseModel<IUserCenterContract.IUserCenterModel> implements IUserCenterContract.IUserCenterModel {
    @Override
    public Observable<CallResult<UserInfoBean>> userInfo() {
        return callBackOnUi(getApi().userInfo());
    }

    @Override
    public Observable<CallResult<SettingInfoBean>> settingInfo() {
        return callBackOnUi(getApi().settingInfo());
    }

    public static IUserCenterContract.IUserCenterModel create() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class loads only when create first reads it, so the instance is built lazily and
     * JVM class initialization makes that construction thread-safe.
     */
    private static final class SingletonHolder {
        private static final IUserCenterContract.IUserCenterModel instance = new UserCenterModel();
    }

    private UserCenterModel() {
    }

    /**
     * createService is called on every request with the address UrlUtils returns at that moment,
     * rather than with one fixed at construction.
     */
    @Override
    protected IUserCenterContract.IUserCenterModel getApi() {
        return createService(UrlUtils.instance().getIp(), IUserCenterContract.IUserCenterModel.class);
    }
}
