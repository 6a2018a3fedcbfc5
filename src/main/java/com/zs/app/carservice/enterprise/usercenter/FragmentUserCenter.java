/*
 * Shows the signed-in account's avatar, name, phone and four counts, and routes taps to related
 * screens. onBaseCreate pushes the refresh layout below the status bar, creates the presenter,
 * wires the click handlers and starts the first load. getData asks the presenter for user info,
 * and its callback fills the views and keeps the result in the bean field. The same load runs
 * again on pull-to-refresh and whenever onActivityResultOk is called, so changes made in a
 * launched screen appear here.
 */
package com.zs.app.carservice.enterprise.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.talreria.android.view.act.FileDisplayActivity;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.ui.BaseFragment;
import com.zs.app.carservice.base.utils.ImageUtils;
import com.zs.app.carservice.enterprise.databinding.FragmentUserCenterLayoutBinding;
import com.zs.app.carservice.enterprise.index.ui.BranchListActivity;
import com.zs.app.carservice.enterprise.index.ui.CarListActivity;
import com.zs.app.carservice.enterprise.index.ui.CardListActivity;
import com.zs.app.carservice.enterprise.index.ui.DriverListActivity;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;
import com.zs.app.carservice.enterprise.usercenter.mvp.IUserCenterContract;
import com.zs.app.carservice.enterprise.usercenter.mvp.UserCenterPresenter;
import com.zs.app.carservice.enterprise.usercenter.ui.SettingActivity;

public class FragmentUserCenter extends BaseFragment<FragmentUserCenterLayoutBinding> {
    private IUserCenterContract.IUserCenterPresenter presenter;
    /**
     * Latest successfully loaded user info; it stays null until the first load succeeds, and the
     * settings icon passes whatever it holds at tap time.
     */
    private UserInfoBean bean;

    @Override
    protected FragmentUserCenterLayoutBinding setBaseView(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentUserCenterLayoutBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The cast assumes the refresh layout sits in a RelativeLayout; its top margin becomes the
        // status bar height plus 15dp so the content clears the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.freshLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + SizeUtils.dp(15);

        presenter = new UserCenterPresenter(activity);

        binding.ivSetting.setOnClickListener(v -> launch(SettingActivity.open(bean)));
        binding.clOrganization.setOnClickListener(v -> launch(BranchListActivity.create()));
        binding.clMyCards.setOnClickListener(v -> launch(CardListActivity.create()));
        binding.clMyDrivers.setOnClickListener(v -> launch(DriverListActivity.create()));
        binding.clMyCars.setOnClickListener(v -> launch(CarListActivity.create()));
        // The support link is opened with ACTION_VIEW, so the system chooses which app handles it.
        binding.clKeFu.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        binding.freshLayout.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        presenter.userInfo((isSuccess, code, msg, bean) -> {
            // The dialog and the refresh animation are closed on both success and failure, so a
            // failed load never leaves the spinner running.
            closeLoadingDialog();
            binding.freshLayout.finishRefresh();
            if (isSuccess) {
                this.bean = bean;
                // The info row gets its listener only after a successful load, while the settings
                // icon is wired up front.
                binding.clInfo.setOnClickListener(v -> launch(SettingActivity.open(bean)));

                ImageUtils.loadHead(bean.fileObj, binding.ivHead);
                binding.ivHead.setOnClickListener(v -> {
                    // The avatar opens the full image only when a file with a non-empty URL
                    // exists; otherwise the tap does nothing.
                    if (bean.fileObj != null && !TextUtils.isEmpty(bean.fileObj.url)) {
                        FileDisplayActivity.open(activity, "查看头像", bean.fileObj.url);
                    }
                });
                binding.tvName.setText(bean.name);
                binding.tvPhone.setText(bean.phone);

                // Counts are ints, so a missing count shows as 0 rather than blank.
                binding.tvOrganization.setText(String.valueOf(bean.fenZhiCount));
                binding.tvMyCards.setText(String.valueOf(bean.cardCount));
                binding.tvMyDrivers.setText(String.valueOf(bean.diverCount));
                binding.tvMyCars.setText(String.valueOf(bean.carCount));
            } else {
                toast(msg);
            }
        });
    }

    @Override
    public void onActivityResultOk(Intent data) {
        getData();
    }
}
