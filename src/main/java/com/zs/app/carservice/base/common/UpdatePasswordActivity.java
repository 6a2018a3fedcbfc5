/*
 * Changes the signed-in user's password. The button checks the old, new and repeated password in
 * that order, then sends the old and new values, as typed, to ComPresenter.updatePassword. On
 * success it calls LoginUtils.logout and resetKey with an empty phone. It then shows a
 * single-button TipDialog marked notClose, whose confirm press leads to App.instance.logout().
 */
package com.zs.app.carservice.base.common;

import android.text.TextUtils;

import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.ActivityUpdatePasswordBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.LoginUtils;

public class UpdatePasswordActivity extends BaseActivity<ActivityUpdatePasswordBinding> {
    public static MyIntent create() {
        return MyIntent.with(UpdatePasswordActivity.class);
    }

    @Override
    protected ActivityUpdatePasswordBinding setView() {
        return ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
    }

    private IComContract.IComPresenter comPresenter;

    @Override
    protected void onCreate() {
        comPresenter = new ComPresenter(activity);

        binding.btnSure.setOnClickListener(v -> {
            String pswOld = binding.edtOld.text();
            // Each failed check returns before the keyboard is hidden or any request is made, so
            // one tap reports only the first problem.
            if (checkInputIsEmpty(pswOld, binding.edtOld.getEdt())) return;
            String pwd = binding.edtPwd.text();
            if (checkInputIsEmpty(pwd, binding.edtPwd.getEdt())) return;
            String pwd1 = binding.edtPwd1.text();
            // The repeat field gets its own empty check with a shake, so an empty repeat gives a
            // prompt to re-enter rather than the mismatch message.
            if (TextUtils.isEmpty(pwd1)) {
                toast("请再次输入密码");
                App.shakeView(binding.edtPwd1);
                return;
            }
            if (!pwd.equals(pwd1)) {
                toast("两次密码不一致");
                return;
            }
            hideKeyboard();
            showLoadingDialog();
            comPresenter.updatePassword(pswOld, pwd, (isSuccess, code, msg, any) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    LoginUtils.logout();
                    // Unlike the phone change, the key is reset with an empty phone string here.
                    LoginUtils.resetKey("", null);
                    TipDialog.createSingle(activity).title("密码修改成功，请重新登录").onClickListener(isSure -> {
                        // Only a confirm press (isSure true) reaches App.instance.logout().
                        if (isSure) {
                            App.instance.logout();
                        }
                    }).notClose().show();
                } else {
                    toast(msg);
                }
            });
        });
    }
}
