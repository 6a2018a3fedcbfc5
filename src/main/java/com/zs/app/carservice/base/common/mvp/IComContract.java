/*
 * Declares both halves of the shared request contract. IComPresenter is what screens call: plain
 * arguments plus an IBaseView that receives the outcome. IComModel describes the HTTP endpoints
 * with Retrofit annotations and is used twice, as the interface Retrofit turns into a proxy and as
 * the type ComModel implements by delegating to that proxy. A new endpoint therefore needs an
 * annotated method here, a delegating method in ComModel, and a presenter method in IComPresenter
 * and ComPresenter. Every response arrives wrapped in CallResult, with Void where no data is read.
 */
package com.zs.app.carservice.base.common.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.CheckUpdateBean;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;
import com.zs.app.carservice.base.bean.ListBean;
import com.zs.app.carservice.base.common.bean.EnterpriseBalanceBean;
import com.zs.app.carservice.base.common.bean.LoginRespBean;
import com.zs.app.carservice.base.common.bean.SearchCarListBean;
import com.zs.app.carservice.base.common.bean.SearchDriverListBean;
import com.zs.app.carservice.base.common.bean.SetPasswordParams;
import com.zs.app.carservice.base.common.bean.SysCodeBean;
import com.zs.app.carservice.base.common.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @function 公共数据请求
 */

public interface IComContract {
    /**
     * Bound to IComModel through ILincPresenter, so an implementation's getModel returns that
     * type; each method reports to the view instead of returning a value.
     */
    interface IComPresenter extends ILincPresenter<IComModel> {
        void login(String userName, String pwd, IBaseView<LoginRespBean> view);

        void uploadFile(String url, IBaseView<FileObj> view);

        void getSysCode(int codeType, int enterpriseId, IBaseView<SysCodeBean> view);

        void searchCarList(String carNumber, int cardId, int productType, IBaseView<ListBean<SearchCarListBean>> view);

        void searchDriverList(String name, IBaseView<ListBean<SearchDriverListBean>> view);

        void checkUpdate(IBaseView<CheckUpdateBean> view);

        void getCode(String phone, int type, IBaseView<Void> view);

        void checkCode(String phone, String verificationCode, int type, IBaseView<Void> view);

        void setPassword(SetPasswordParams params, IBaseView<Void> view);

        void updatePassword(String oldPwd, String newPwd, IBaseView<Void> view);

        void updatePhone(String phone, String code, IBaseView<Void> view);

        void getDictionary(String dic, IBaseView<ListBean<Dictionary>> view);

        void getDictionary(String dic, boolean isTree, int id, IBaseView<ListBean<Dictionary>> view);

        void userInfo(IBaseView<UserInfoBean> view);

        void updateUserInfo(String name, int sexTypeId, FileObj fileObj, IBaseView<Void> view);

        void logout(IBaseView<Void> view);

        void wxBind(String code, IBaseView<Void> view);

        void wxUnBind(IBaseView<Void> view);

        void getEnterpriseBalance(IBaseView<EnterpriseBalanceBean> view);
    }

    /**
     * Every path starts with a slash, so Retrofit resolves it from the root of the host in the
     * base URL and drops any path segment that base URL carries.
     */
    interface IComModel {

        @Headers("Content-Type:application/json")
        @POST("/api/userSystem/common/login")
        Observable<CallResult<LoginRespBean>> login(@Body Map<String, Object> map);

        @POST("/api/userSystem/common/file")
        @Multipart
        Observable<CallResult<FileObj>> uploadFile(@Part List<MultipartBody.Part> parts);

        /**
         * Both values are ints, so both are always present in the query, zero included, as in
         * codeType=1&enterpriseId=0; encoded = false leaves encoding to Retrofit, which changes
         * nothing for digits.
         */
        @GET("/api/userSystem/common/code")
        Observable<CallResult<SysCodeBean>> getSysCode(@Query("codeType") int codeType,
                                                       @Query(value = "enterpriseId", encoded = false) int enterpriseId);


        /**
         * A null carNumber is left out of the query by Retrofit, while cardId and productType,
         * being ints, are always sent.
         */
        @GET("/api/enterprise/common/car")
        Observable<CallResult<ListBean<SearchCarListBean>>> searchCarList(@Query("carNumber") String carNumber,
                                                                          @Query("cardId") int cardId,
                                                                          @Query("productType") int productType);


        /**
         * A null name drops the parameter; an empty string still sends name= with no value.
         */
        @GET("/api/enterprise/common/driver")
        Observable<CallResult<ListBean<SearchDriverListBean>>> searchDriverList(@Query("name") String name);


        @GET("/api/enterprise/driverapp/checkUpdate")
        Observable<CallResult<CheckUpdateBean>> checkUpdate();

        //发送验证码
        @GET("/api/userSystem/common/phoneCode")
        Observable<CallResult<Void>> getCode(@Query("phone") String phone, @Query("type") int type);

        //校验验证码
        @GET("/api/userSystem/common/verify")
        Observable<CallResult<Void>> checkCode(@Query("phone") String phone, @Query("verificationCode") String verificationCode, @Query("type") int type);

        //设置密码
        @Headers("Content-Type:application/json")
        @PUT("/api/userSystem/common/setPassword")
        Observable<CallResult<Void>> setPassword(@Body SetPasswordParams params);

        //修改密码
        @Headers("Content-Type:application/json")
        @PUT("/api/userSystem/common/password")
        Observable<CallResult<Void>> updatePassword(@Body Map<String, Object> map);

        //修改手机
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/common/phone")
        Observable<CallResult<Void>> updatePhone(@Body Map<String, Object> map);

        //获取字典数据
        @GET("/api/userSystem/common/enums/{name}")
        Observable<CallResult<ListBean<Dictionary>>> getDictionary(@Path("name") String name,
                                                                   @Query("isTree") boolean isTree,
                                                                   @Query("id") int id);

        //获取用户信息
        @GET("/api/userSystem/common/user")
        Observable<CallResult<UserInfoBean>> userInfo();

        //更新用户信息
        @Headers("Content-Type:application/json")
        @PUT("/api/userSystem/common/user")
        Observable<CallResult<Void>> updateUserInfo(@Body Map<String, Object> map);

        //登出
        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/common/logout")
        Observable<CallResult<Void>> logout();

        //绑定微信
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/driverapp/bindwechat")
        Observable<CallResult<Void>> wxBind(@Body Map<String, Object> map);

        //解绑微信
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/driverapp/unbindwechat")
        Observable<CallResult<Void>> wxUnBind();

        //企业可支配金额
        @GET("/api/enterprise/common/keZhiPeiJinE")
        Observable<CallResult<EnterpriseBalanceBean>> getEnterpriseBalance(@Query("enterpriseId") int enterpriseId);

    }
}
