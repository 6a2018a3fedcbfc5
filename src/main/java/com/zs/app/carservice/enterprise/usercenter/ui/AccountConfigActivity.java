/*
 * Account settings screen that receives a UserInfoBean under the intent extra "bean" and lets the
 * user change phone or password, bind or unbind WeChat, and go to account deletion. onCreate reads
 * the bean and finishes with a toast if it is missing; otherwise it fills and wires the rows.
 * Binding takes two steps: the WeChat row calls App.loginWx, and the authorization code later
 * arrives through onMessage, which passes it to bindWx. Both binding and unbinding flip isWeiXing
 * on the bean, refresh the label and set an OK result carrying the new flag under "WeiXing".
 */
package com.zs.app.carservice.enterprise.usercenter.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.AccountDestroyActivity;
import com.zs.app.carservice.base.common.UpdatePasswordActivity;
import com.zs.app.carservice.base.common.UpdatePhoneActivity;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.Code;
import com.zs.app.carservice.enterprise.databinding.ActivityAccountConfigBinding;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;

public class AccountConfigActivity extends BaseActivity<ActivityAccountConfigBinding> {
    private IComContract.IComPresenter comPresenter;

    public static MyIntent create(UserInfoBean bean) {
        return MyIntent.with(AccountConfigActivity.class).putData("bean", bean);
    }

    @Override
    protected ActivityAccountConfigBinding setView() {
        return ActivityAccountConfigBinding.inflate(getLayoutInflater());
    }

    /**
     * Filled in onCreate from the intent extra; the row handlers read and update this same object.
     */
    private UserInfoBean bean;

    @Override
    protected void onCreate() {
        bean = getIntentBean("bean", UserInfoBean.class);
        if (bean == null) {
            toastAndFinish("页面已失效，请重新打开此页面");
            return;
        }

        comPresenter = new ComPresenter(activity);

        binding.tvUpdatePhone.setText(bean.phone);
        binding.tvUpdatePhone.setOnClickListener(v -> openActivity(UpdatePhoneActivity.create()));

        binding.tvUpdatePassWord.setOnClickListener(v -> openActivity(UpdatePasswordActivity.create()));

        binding.tvBindWx.setText(bean.isWeiXing ? "已绑定" : "未绑定");
        binding.tvBindWx.setOnClickListener(v -> {
            // The current flag decides the action: when bound, a confirmation dialog unbinds only
            // on a positive answer; when unbound, the WeChat login starts.
            if (bean.isWeiXing) {
                TipDialog.create(activity)
                        .title("确定要解绑微信吗？")
                        .onClickListener(type -> {
                            if (type) {
                                unBindWx();
                            }
                        })
                        .show();
            } else {
                App.loginWx();
            }
        });

        binding.llAccountUnDo.setOnClickListener(v -> openActivity(AccountDestroyActivity.class));
    }

    private void bindWx(String s) {
        // A null or empty code stops here with a toast, before any loading dialog or request.
        if (TextUtils.isEmpty(s)) {
            toast("授权号码不能为空");
            return;
        }
        showLoadingDialog();
        comPresenter.wxBind(s, (isSuccess, code, msg, data) -> {
            closeLoadingDialog();
            if (isSuccess) {
                toast("绑定成功");
                setResult(Activity.RESULT_OK);

                // The flag is flipped, so the expected unbound false becomes true; the label below
                // is refreshed from the new value.
                bean.isWeiXing = !bean.isWeiXing;
                // The extra is added to this activity's own launch intent, and that intent is
                // returned as the result data.
                setResult(Activity.RESULT_OK, getIntent().putExtra("WeiXing", bean.isWeiXing));

                binding.tvBindWx.setText(bean.isWeiXing ? "已绑定" : "未绑定");
            } else {
                toast(msg);
            }
        });
    }

    private void unBindWx() {
        showLoadingDialog();
        comPresenter.wxUnBind((isSuccess, code, msg, data) -> {
            closeLoadingDialog();
            if (isSuccess) {
                toast("解绑成功");
                // The flag is flipped, so the expected bound true becomes false.
                bean.isWeiXing = !bean.isWeiXing;
                setResult(Activity.RESULT_OK, getIntent().putExtra("WeiXing", bean.isWeiXing));
                binding.tvBindWx.setText(bean.isWeiXing ? "已绑定" : "未绑定");
            } else {
                toast(msg);
            }
        });
    }

    @Override
    public void onMessage(int what, Object arg) {
        super.onMessage(what, arg);
        // 6000: WeChat authorization code returned after login
        if (Code.WeChatCode == what) {
            // The argument is cast to String; bindWx turns a null or empty code into a toast.
            bindWx((String) arg);
        }
    }
}
