/*
 * Shows whether notifications are allowed for the app, and opens the system notification settings
 * when the row is tapped. The status is read with JPushInterface.isNotificationEnabled in onResume
 * instead of onCreate, so after the user changes the setting and comes back, the label shows the
 * new state.
 */
package com.zs.app.carservice.enterprise.usercenter.ui;

import android.graphics.Color;

import cn.jpush.android.api.JPushInterface;

import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.databinding.ActivityMyNotificationBinding;

public class MyNotificationActivity extends BaseActivity<ActivityMyNotificationBinding> {
    @Override
    protected ActivityMyNotificationBinding setView() {
        return ActivityMyNotificationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(binding.title);
    }

    @Override
    protected void onCreate() {
        binding.llNotification.setOnClickListener(v -> JPushInterface.goToAppNotificationSettings(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPage();
    }

    private void initPage() {
        int type = JPushInterface.isNotificationEnabled(App.getContext());
        // Here 1 maps to the enabled label in the main color and 0 to the disabled label in gray;
        // any other return value shows an abnormal-state label, also in gray.
        switch (type) {
            case 0:
                binding.tvNotification.setText("已关闭");
                binding.tvNotification.setTextColor(Color.GRAY);
                break;
            case 1:
                binding.tvNotification.setText("已开启");
                binding.tvNotification.setTextColor(color(R.color.main));
                break;
            default:
                binding.tvNotification.setText("状态异常");
                binding.tvNotification.setTextColor(Color.GRAY);
                break;
        }
    }

    @Override
    protected int setDefaultPageBackGround() {
        return 0;
    }
}
