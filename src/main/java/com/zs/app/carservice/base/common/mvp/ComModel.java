/*
 * Singleton data layer for the shared account, file, lookup and enterprise requests. Each method
 * asks getApi() for a proxy of IComContract.IComModel, calls the method of the same name on it,
 * and passes the resulting Observable through the inherited callBackOnUi before returning it. The
 * class implements the same interface it proxies, so callers see an identical method set whether
 * they hold this object or the raw service. Callers reach the one instance through get(), and
 * ComPresenter is the code here that subscribes to the returned streams.
 */
package com.zs.app.carservice.base.common.mvp;

import com.talreria.android.mvp.bean.CallResult;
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
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @function 公共数据请求
 */

public class ComModel extends BaseModel<IComContract.IComModel> implements IComContract.IComModel {

    /**
     * Private so that the instance held by InstanceHolder, reached through get(), is the only one;
     * callers cannot construct their own.
     */
    private ComModel() {
        super();
    }

    /**
     * Lazy holder: the JVM initialises this nested class, and so builds the instance, only when
     * get() first reads it, and class initialisation runs once without explicit locking.
     */
    private static final class InstanceHolder {
        private static final IComContract.IComModel instance = new ComModel();
    }

    /**
     * Called afresh by every request method, which passes the current address from UrlUtils to
     * createService, so a changed address is handed over from the next request on; whether
     * createService reuses a proxy is decided in the base class.
     */
    @Override
    protected IComContract.IComModel getApi() {
        return createService(UrlUtils.instance().getIp(), IComContract.IComModel.class);
    }

    /**
     * Returns the interface type rather than ComModel, so callers depend only on the contract.
     */
    public static IComContract.IComModel get() {
        return InstanceHolder.instance;
    }

    /**
     * The map is forwarded unchanged as the JSON body; ComPresenter builds it with the password
     * already hashed, so no hashing happens here.
     */
    @Override
    public Observable<CallResult<LoginRespBean>> login(Map<String, Object> map) {
        return callBackOnUi(getApi().login(map));
    }

    @Override
    public Observable<CallResult<FileObj>> uploadFile(List<MultipartBody.Part> parts) {
        return callBackOnUi(getApi().uploadFile(parts));
    }

    @Override
    public Observable<CallResult<SysCodeBean>> getSysCode(int codeType, int enterpriseId) {
        return callBackOnUi(getApi().getSysCode(codeType, enterpriseId));
    }

    @Override
    public Observable<CallResult<ListBean<SearchCarListBean>>> searchCarList(String carNumber, int cardId, int productType) {
        return callBackOnUi(getApi().searchCarList(carNumber, cardId, productType));
    }

    @Override
    public Observable<CallResult<ListBean<SearchDriverListBean>>> searchDriverList(String name) {
        return callBackOnUi(getApi().searchDriverList(name));
    }

    @Override
    public Observable<CallResult<CheckUpdateBean>> checkUpdate() {
        return callBackOnUi(getApi().checkUpdate());
    }

    @Override
    public Observable<CallResult<Void>> getCode(String phone, int type) {
        return callBackOnUi(getApi().getCode(phone, type));
    }

    @Override
    public Observable<CallResult<Void>> checkCode(String phone, String verificationCode, int type) {
        return callBackOnUi(getApi().checkCode(phone, verificationCode, type));
    }

    @Override
    public Observable<CallResult<Void>> setPassword(SetPasswordParams params) {
        return callBackOnUi(getApi().setPassword(params));
    }

    @Override
    public Observable<CallResult<Void>> updatePassword(Map<String, Object> map) {
        return callBackOnUi(getApi().updatePassword(map));
    }

    @Override
    public Observable<CallResult<Void>> updatePhone(Map<String, Object> map) {
        return callBackOnUi(getApi().updatePhone(map));
    }

    @Override
    public Observable<CallResult<ListBean<Dictionary>>> getDictionary(String dic, boolean isTree, int id) {
        return callBackOnUi(getApi().getDictionary(dic, isTree, id));
    }

    @Override
    public Observable<CallResult<UserInfoBean>> userInfo() {
        return callBackOnUi(getApi().userInfo());
    }

    @Override
    public Observable<CallResult<Void>> updateUserInfo(Map<String, Object> map) {
        return callBackOnUi(getApi().updateUserInfo(map));
    }

    @Override
    public Observable<CallResult<Void>> logout() {
        return callBackOnUi(getApi().logout());
    }

    @Override
    public Observable<CallResult<Void>> wxBind(Map<String, Object> map) {
        return callBackOnUi(getApi().wxBind(map));
    }

    @Override
    public Observable<CallResult<Void>> wxUnBind() {
        return callBackOnUi(getApi().wxUnBind());
    }

    /**
     * enterpriseId goes out as a query value exactly as given; the only caller shown,
     * ComPresenter, passes 0.
     */
    @Override
    public Observable<CallResult<EnterpriseBalanceBean>> getEnterpriseBalance(int enterpriseId) {
        return callBackOnUi(getApi().getEnterpriseBalance(enterpriseId));
    }
}
