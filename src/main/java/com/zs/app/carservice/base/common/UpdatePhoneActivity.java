/*
 * Changes the account phone number. getCode sends a code to the entered number, using the
 * first-login code type, and starts a CaptchaTimer on the send button. submit sends the phone and
 * code to ComPresenter.updatePhone. On success it clears the login with LoginUtils.logout, gives
 * resetKey the new phone, and shows a single-button notClose dialog that leads to
 * App.instance.logout(); any timer is cancelled on destroy.
 */
package com.zs.app.carservice.base.common;

import com.velrorio.linc.app.utils.CaptchaTimer;
import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.ActivityUpdatePhoneBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.LoginUtils;

public class UpdatePhoneActivity extends BaseActivity<ActivityUpdatePhoneBinding> {
    public static MyIntent create() {
        return MyIntent.with(UpdatePhoneActivity.class);
    }

    @Override
    protected ActivityUpdatePhoneBinding setView() {
        return ActivityUpdatePhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // captchaTimer stays null until the first successful send, so the check is needed when no
        // code was ever sent.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
    }

    private IComContract.IComPresenter comPresenter;

    @Override
    protected void onCreate() {
        comPresenter = new ComPresenter(activity);

        binding.tvGetCode.setOnClickListener(v -> getCode());

        binding.btnSure.setOnClickListener(v -> submit());
    }

    private void submit() {
        String phone = binding.edtPhone.text();
        if (checkInputIsEmpty(phone, binding.edtPhone)) return;
        String code = binding.edtCode.text();
        if (checkInputIsEmpty(code, binding.edtCode)) return;
        hideKeyboard();
        showLoadingDialog();
        // The reply code is named httpCode because the local code already holds the typed
        // verification code.
        comPresenter.updatePhone(phone, code, (isSuccess, httpCode, msg, any) -> {
            closeLoadingDialog();
            if (isSuccess) {
                LoginUtils.logout();
                // The new phone entered on this screen, not the old one, is handed to resetKey.
                LoginUtils.resetKey(phone, null);
                TipDialog.createSingle(activity).title("手机号修改成功，请重新登录").onClickListener(isSure -> {
                    if (isSure) {
                        App.instance.logout();
                    }
                }).notClose().show();
            } else {
                toast(msg);
            }
        });
    }

    private void getCode() {
        String phone = binding.edtPhone.text();
        if (checkInputIsEmpty(phone, binding.edtPhone)) return;
        showLoadingDialog();
        // Uses PhoneCodeActivity.CodeTypeLogin (1) as the code type, the same value a first login
        // sends.
        comPresenter.getCode(phone, PhoneCodeActivity.CodeTypeLogin, (isSuccess, code, msg, any) -> {
            closeLoadingDialog();
            if (isSuccess) {
                showKeyBoard(binding.edtCode);
                toast("验证码下发成功，请注意查收");
                // The timer is created once and restarted on each later successful send.
                if (captchaTimer == null) {
                    captchaTimer = new CaptchaTimer(binding.tvGetCode);
                }
                captchaTimer.start();
            } else {
                toast(msg);
            }
        });
    }

    private CaptchaTimer captchaTimer;
}
