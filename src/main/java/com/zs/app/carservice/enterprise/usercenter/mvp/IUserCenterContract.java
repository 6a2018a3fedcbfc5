/*
 * Groups the user-center endpoints with the presenter API. The model interface also serves as the
 * Retrofit service definition, with two GET calls whose bodies come wrapped in CallResult. The
 * presenter exposes matching methods that deliver results to an IBaseView callback instead of
 * returning an Observable.
 */
package com.zs.app.carservice.enterprise.usercenter.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.enterprise.usercenter.bean.SettingInfoBean;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IUserCenterContract {
    interface IUserCenterModel {
        @GET("/api/enterprise/driverapp/user")
        Observable<CallResult<UserInfoBean>> userInfo();

        @GET("/api/enterprise/driverapp/about")
        Observable<CallResult<SettingInfoBean>> settingInfo();
    }

    interface IUserCenterPresenter extends ILincPresenter<IUserCenterModel> {
        void userInfo(IBaseView<UserInfoBean> view);

        void settingInfo(IBaseView<SettingInfoBean> view);
    }
}
