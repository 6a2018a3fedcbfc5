/*
 * Update screen that shows the new version and its HTML notes, plus the download state read from
 * UpdateService.progress. It redraws on Code.UPDATE messages, switching its one button between
 * cancelling the download and installing the APK. It closes on Code.UPDATE_Cancel. Leaving the
 * screen also tries to open the enterprise main activity by class name.
 */
package com.zs.app.carservice.base.service;

import android.view.View;

import com.zs.app.carservice.base.databinding.ActivityUpdateAppBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.utils.Code;

public class UpdateAppActivity extends BaseActivity<ActivityUpdateAppBinding> {

    @Override
    protected ActivityUpdateAppBinding setView() {
        return ActivityUpdateAppBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        binding.title.setBackOnClickListener(v -> onBackPressed());
        // checkUpdateBean comes from the base class and may be null, leaving the version and notes
        // as laid out.
        if (checkUpdateBean != null) {
            binding.tvVersion.setText("新版本v" + checkUpdateBean.version);
            binding.tvContent.setHtml(checkUpdateBean.description);
        }
        updateUi();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The main activity is looked up by name, so if that class is absent the exception is
        // caught and only printed.
        try {
            openActivity(Class.forName("com.zs.app.carservice.enterprise.MainActivity"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only progress 100 counts as finished; any other value, including 0 after a cancel, shows the
     * bar and percentage, e.g. 42 shows 42%. The click listener is replaced on each call so the
     * button matches the current state.
     */
    private void updateUi() {
        if (UpdateService.progress == 100) {
            binding.pb.setVisibility(View.INVISIBLE);
            binding.tvTip.setText("下载完成，点击按钮开始安装");
            binding.btn.setText("立即安装");
            binding.btn.setOnClickListener(v -> UpdateService.sendSetUp());
        } else {
            binding.pb.setVisibility(View.VISIBLE);
            binding.tvTip.setText("下载中" + UpdateService.progress + "%");
            binding.btn.setText("取消下载");
            binding.btn.setOnClickListener(v -> UpdateService.sendCancel());
        }
    }

    @Override
    public void onMessage(int what, Object o) {
        super.onMessage(what, o);
        if (Code.UPDATE == what)
            updateUi();
        else if (Code.UPDATE_Cancel == what) {
            onBackPressed();
        }
    }
}
