/*
 * Shows the login form, prefilled from the account and password that LoginUtils keeps, and signs
 * in through the common presenter. On success it saves both values and opens App.mainClass; on
 * failure it shows the server message. First-login and forgotten-password flows run in
 * PhoneCodeActivity and clear the saved password when they report success. Debug builds add a logo
 * tap to pick a preset account and a long press to switch the server address through
 * LoginSelectDialog.
 */
package com.zs.app.carservice.login;

import android.graphics.Color;
import android.text.TextUtils;

import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.PhoneCodeActivity;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.databinding.ActivityLoginBinding;
import com.zs.app.carservice.dialog.PrivacyDialog;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private IComContract.IComPresenter presenter;

    @Override
    protected ActivityLoginBinding setView() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        // Created first because login() and the click listeners below depend on it.
        presenter = new ComPresenter(activity);

        binding.edtPhone.setText(LoginUtils.getKeyAccount());
        binding.edtPassword.setText(LoginUtils.getKeyPwd());
        binding.edtPhone.getEdt().addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    LoginUtils.resetKey(null, null);
                }
            }
        });
        binding.tvFirst.setOnClickListener(v -> {
            // The callback is set before launch so the result reaches it. An ok result keeps the
            // typed phone number but drops the stored password, so the user must type the new one.
            setActivityResultCallback(result -> {
                if (result.ok) {
                    binding.edtPassword.setText("");
                    LoginUtils.resetKey(binding.edtPhone.text(), null);
                }
            });
            launch(PhoneCodeActivity.openFirstLogin());
        });
        binding.tvForget.setOnClickListener(v -> {
            setActivityResultCallback(result -> {
                if (result.ok) {
                    binding.edtPassword.setText("");
                    LoginUtils.resetKey(binding.edtPhone.text(), null);
                }
            });
            launch(PhoneCodeActivity.openForgetPwd());
        });
        binding.tvLogin.setOnClickListener(v -> login());

        if (App.debug) {
            binding.tvVersion.setText(format("v%s 开发版", App.version));
            binding.ivLogo.setOnClickListener(v -> {
                LoginSelectDialog.userList(activity, (bean, position) -> {
                    // Only the part before the first "-" goes into the phone field; a value with
                    // no dash, such as "10000000001", is used whole.
                    binding.edtPhone.setText(bean.value1.split("-")[0]);
                    binding.edtPassword.setText(bean.value2);
                }).show();
            });
            binding.ivLogo.setOnLongClickListener(v -> {
                LoginSelectDialog.ipList(activity, (bean, position) -> {
                    UrlUtils.instance().setIP(bean.value1);
                    toast("IP切换成功");
                }).setSelect(UrlUtils.instance().getIp()).show();
                return true;
            });
        } else {
            binding.tvVersion.setText(format("v%s", App.version));
        }
    }

    private void login() {
        String acc = binding.edtPhone.text();
        // A true result means the field is empty, and login stops there.
        if (checkInputIsEmpty(acc, binding.edtPhone.getEdt())) {
            return;
        }
        String pwd = binding.edtPassword.text();
        if (checkInputIsEmpty(pwd, binding.edtPassword.getEdt())) {
            return;
        }
        hideKeyboard();
        showLoadingDialog();
        // The loading dialog is closed on both outcomes before anything else runs.
        presenter.login(acc, pwd, (success, code, msg, bean) -> {
            closeLoadingDialog();
            if (success) {
                // Credentials are stored only after success, and finish() removes this screen from
                // the back stack.
                LoginUtils.resetKey(acc, pwd);
                toast("登录成功");
                openActivity(App.mainClass);
                finish();
            } else {
                toast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so the screen closes whenever the
        // privacy consent is missing.
        if (!PrivacyDialog.isAllow()) {
            toast("非法登录");
            finish();
        }
    }

    @Override
    protected int setDefaultPageBackGround() {
        return Color.TRANSPARENT;
    }

}
