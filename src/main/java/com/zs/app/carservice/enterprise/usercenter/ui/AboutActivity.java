/*
 * Shows the about screen: the app version, a privacy link, and a support phone number fetched from
 * the server. onCreate creates the presenter, fills the static text and schedules an update check
 * one second later. onResume fetches the support info each time the screen returns to the front.
 * On success the phone label opens a call dialog; on failure it turns into a retry control that
 * clears itself and fetches again.
 */
package com.zs.app.carservice.enterprise.usercenter.ui;

import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.databinding.ActivityAboutBinding;
import com.zs.app.carservice.enterprise.usercenter.mvp.IUserCenterContract;
import com.zs.app.carservice.enterprise.usercenter.mvp.UserCenterPresenter;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    private IUserCenterContract.IUserCenterPresenter presenter;

    public static MyIntent create() {
        return MyIntent.with(AboutActivity.class);
    }

    @Override
    protected ActivityAboutBinding setView() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(binding.title);
    }

    @Override
    protected void onCreate() {
        presenter = new UserCenterPresenter(activity);
        binding.tvVersion.setText(format("version %s", App.version));
        binding.tvPrivacy.setOnClickListener(v -> launch(WebActivity.create(getString(R.string.privacyUrl))));
        // The update check is posted on the base handler with a 1000 ms delay instead of running
        // inline during creation.
        handler.postDelayed(() -> checkUpdate(false), 1000);
    }

    @Override
    protected int setDefaultPageBackGround() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the number current after returning from another screen
        // and replaces any earlier retry state.
        getKeFu();
    }

    private void getKeFu() {
        presenter.settingInfo((isSuccess, code, msg, bean) -> {
            if (isSuccess) {
                binding.tvKeFu.setText(format("客服电话：%s", bean.phone));
                binding.tvKeFu.setOnClickListener(v -> showCallPhoneDialog(bean.phone));
            } else {
                binding.tvKeFu.setText("获取失败，点击重试");
                binding.tvKeFu.setOnClickListener(v -> {
                    // Clearing the text signals that a retry is under way; getKeFu then replaces
                    // this listener with the one for its new outcome.
                    binding.tvKeFu.setText("");
                    getKeFu();
                });
            }
        });
    }
}
