/*
 * Turns screen-level arguments into the values the shared service expects, hands the Observable
 * from ComModel to the inherited start together with the caller's IBaseView, and leaves delivery
 * of the result to start. Most methods forward their arguments as they are. The exceptions hash
 * passwords with SHA-512 and Base64, build JSON body maps through mapObj, fill in default
 * arguments, check a local file before uploading, or record a successful login through LoginUtils
 * before the view receives it.
 */
package com.zs.app.carservice.base.common.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.v.IBaseView;
import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.ValueUtils;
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
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.base.utils.LoginUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @function 公共数据请求
 */

public class ComPresenter extends BasePresenter implements IComContract.IComPresenter {
    /**
     * The activity is passed to BasePresenter; nothing in this class uses it directly.
     */
    public ComPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Every request goes through the single ComModel instance, so all presenters share the same
     * model object.
     */
    @Override
    public IComContract.IComModel getModel() {
        return ComModel.get();
    }

    @Override
    public void login(String userName, String pwd, IBaseView<LoginRespBean> view) {
        // The password is hashed before it is put in the body and accountType is fixed at 2; the
        // comma-separated names line up with the values that follow. The map step calls
        // LoginUtils.loginSuccess only when isSuccess accepts the result, then returns that same
        // result, so the view still receives it whether the login succeeded or not.
        start(getModel()
                .login(mapObj("accountName,password,accountType", userName, ValueUtils.sha512Base64(pwd), 2))
                .map(callResult -> {
                    if (isSuccess(callResult)) LoginUtils.loginSuccess(callResult.data);
                    return callResult;
                }), view);
    }

    @Override
    public void uploadFile(String url, IBaseView<FileObj> view) {
        //上传 url 路径下的文件到服务器
        if (TextUtils.isEmpty(url)) {
            // A null or empty path fails at once through the view with code 0, and no request is
            // made.
            view.onCallBack(false, 0, "文件异常", null);
            return;
        }
        File file = new File(url);
        // A path to a missing file is reported the same way, with code 0, before any part is
        // built.
        if (!file.exists()) {
            view.onCallBack(false, 0, "文件不存在", null);
            return;
        }
        // The FORM type is set before parts are added; besides the file, the builder carries a
        // plain form field named Content-Type whose value is the string multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("Content-Type", "multipart/form-data");
        LogUtils.i("文件：" + url);
        LogUtils.i("大小：" + DirUtils.fileSize(file.length()));
        // The file part is named file and carries the file's own name. Only the list of parts is
        // handed on, because the service method takes them as a @Part list and Retrofit assembles
        // its own multipart body from them.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), body);
        start(getModel().uploadFile(builder.build().parts()), view);
    }

    @Override
    public void getSysCode(int codeType, int enterpriseId, IBaseView<SysCodeBean> view) {
        start(getModel().getSysCode(codeType, enterpriseId), view);
    }

    @Override
    public void searchCarList(String carNumber, int cardId, int productType, IBaseView<ListBean<SearchCarListBean>> view) {
        start(getModel().searchCarList(carNumber, cardId, productType), view);
    }

    @Override
    public void searchDriverList(String name, IBaseView<ListBean<SearchDriverListBean>> view) {
        start(getModel().searchDriverList(name), view);
    }

    @Override
    public void checkUpdate(IBaseView<CheckUpdateBean> view) {
        start(getModel().checkUpdate(), view);
    }

    @Override
    public void getCode(String phone, int type, IBaseView<Void> view) {
        start(getModel().getCode(phone, type), view);
    }

    @Override
    public void checkCode(String phone, String verificationCode, int type, IBaseView<Void> view) {
        start(getModel().checkCode(phone, verificationCode, type), view);
    }

    @Override
    public void setPassword(SetPasswordParams params, IBaseView<Void> view) {
        start(getModel().setPassword(params), view);
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd, IBaseView<Void> view) {
        // Both the old and the new password are hashed the same way as in login, so neither is
        // sent as entered.
        start(getModel().updatePassword(mapObj("oldPassword,newPassword", ValueUtils.sha512Base64(oldPwd), ValueUtils.sha512Base64(newPwd))), view);
    }

    @Override
    public void updatePhone(String phone, String code, IBaseView<Void> view) {
        start(getModel().updatePhone(mapObj("phone,code", phone, code)), view);
    }

    @Override
    public void getDictionary(String dic, IBaseView<ListBean<Dictionary>> view) {
        // Shorthand for the tree form with id 0: getDictionary(name, view) sends isTree=true and
        // id=0 for that name.
        getDictionary(dic, true, 0, view);
    }

    @Override
    public void getDictionary(String dic, boolean isTree, int id, IBaseView<ListBean<Dictionary>> view) {
        start(getModel().getDictionary(dic, isTree, id), view);
    }

    @Override
    public void userInfo(IBaseView<UserInfoBean> view) {
        start(getModel().userInfo(), view);
    }

    @Override
    public void updateUserInfo(String name, int sexTypeId, FileObj fileObj, IBaseView<Void> view) {
        // fileObj goes into the body map as an object, such as one returned by uploadFile, and is
        // serialised along with name and sexTypeId.
        start(getModel().updateUserInfo(mapObj("name,sexTypeId,fileObj", name, sexTypeId, fileObj)), view);
    }

    @Override
    public void logout(IBaseView<Void> view) {
        start(getModel().logout(), view);
    }

    @Override
    public void wxBind(String code, IBaseView<Void> view) {
        start(getModel().wxBind(mapObj("code", code)), view);
    }

    @Override
    public void wxUnBind(IBaseView<Void> view) {
        start(getModel().wxUnBind(), view);
    }

    @Override
    public void getEnterpriseBalance(IBaseView<EnterpriseBalanceBean> view) {
        // The enterprise id is always sent as 0, giving the query enterpriseId=0.
        start(getModel().getEnterpriseBalance(0), view);
    }
}
