/*
 * Runs account deletion. The button requires the agreement checkbox, then asks for confirmation in
 * a TipDialog. After the user confirms, it shows a loading dialog and, one second later, calls
 * ComPresenter.logout. On success it shows the server message, or a default notice if that is
 * empty, and ends the session through App.instance.logout(); on failure it shows the server
 * message.
 */
package com.zs.app.carservice.base.common;

import android.text.TextUtils;

import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.ActivityAccountDestroyBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;

public class AccountDestroyActivity extends BaseActivity<ActivityAccountDestroyBinding> {
    @Override
    protected ActivityAccountDestroyBinding setView() {
        return ActivityAccountDestroyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        binding.btnSure.setOnClickListener(v -> {
            // An unchecked box stops here with a shake and a toast, so the confirmation dialog
            // never opens.
            if (!binding.cb.isChecked()) {
                App.shakeView(binding.cb);
                toast("请先阅读并同意注销服务");
                return;
            }
            TipDialog.create(activity)
                    .title("确定要注销当前账户吗？")
                    .onClickListener(isSure -> {
                        if (isSure) {
                            submit();
                        }
                    }).show();
        });
    }

    private void submit() {
        IComContract.IComPresenter presenter = new ComPresenter(activity);
        showLoadingDialog("正在注销");
        // The request is posted on the base handler with a 1000 ms delay, so the loading dialog
        // stays up for that second before logout is sent.
        handler.postDelayed(() -> presenter.logout((isSuccess, code, msg, any) -> {
            closeLoadingDialog();
            if (isSuccess) {
                toast(TextUtils.isEmpty(msg) ? "账号注销成功" : msg);
                App.instance.logout();
            } else {
                toast(msg);
            }
        }), 1000);
    }
}
