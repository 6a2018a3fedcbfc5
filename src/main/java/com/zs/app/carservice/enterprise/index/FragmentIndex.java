/*
 * Home screen fragment that fills a dashboard of balances and counts, a rotating ad banner and an
 * unread-message badge from two presenters, and opens list screens on taps. onBaseCreate lays out
 * the title, creates both presenters, wires the clicks, then runs the first load. The same pair of
 * loads, getAdList and getData, runs again on pull-to-refresh, on a JPush message and on an OK
 * activity result. The banner's auto-scroll follows the fragment lifecycle. The static balance
 * field is a process-wide copy of the allocatable balance from the last successful load.
 */
package com.zs.app.carservice.enterprise.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.talreria.android.mvp.p.BaseLincPresenter;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.ValueUtils;
import com.velrorio.linc.app.utils.img.ImageSelector;
import com.youth.banner.indicator.CircleIndicator;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.ui.BaseFragment;
import com.zs.app.carservice.base.utils.Code;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.FragmentIndexLayoutBinding;
import com.zs.app.carservice.enterprise.index.adapter.MyBannerAdapter;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;
import com.zs.app.carservice.enterprise.index.mvp.msg.IMsgContract;
import com.zs.app.carservice.enterprise.index.mvp.msg.MsgPresenter;
import com.zs.app.carservice.enterprise.index.ui.BranchListActivity;
import com.zs.app.carservice.enterprise.index.ui.CarListActivity;
import com.zs.app.carservice.enterprise.index.ui.CardListActivity;
import com.zs.app.carservice.enterprise.index.ui.DriverListActivity;
import com.zs.app.carservice.enterprise.index.ui.MsgListActivity;

/**
 * 首页
 */
public class FragmentIndex extends BaseFragment<FragmentIndexLayoutBinding> {
    //余额
    public static double balance;

    /**
     * Serves both the banner list and the dashboard figures. It must be assigned before getAdList
     * or getData runs, because both use it without a null check.
     */
    private IIndexContract.IIndexPresenter presenter;
    /**
     * Used only for the unread-message count shown on the message icon.
     */
    private IMsgContract.IMsgPresenter msgPresenter;

    /**
     * Opens the image picker and logs the first chosen file. It is reachable only by tapping the
     * title, and that listener is set only when App.debug is true.
     */
    private void test() {
        ImageSelector.selectImg(activity, (success, list) -> {
            if (list != null && !list.isEmpty()) {
                LogUtils.i("选择的文件：" + list.get(0));
            }
        });
    }

    @Override
    protected FragmentIndexLayoutBinding setBaseView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentIndexLayoutBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // When App.debug is false, the title gets no click listener at all.
        if (App.debug) {
            binding.tvHeadTitle.setOnClickListener(v -> test());
        }
        ((RelativeLayout.LayoutParams) binding.llTitle.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + SizeUtils.dp(15);
        // The presenters are built before the load calls at the end of this method, which use them
        // straight away.
        presenter = new IndexPresenter(activity);
        msgPresenter = new MsgPresenter(activity);


        ComUtils.setBold(binding.tvHeadTitle);

        // Each entry box opens its own list screen. The card-warning row opens the card list
        // through createWarn rather than create.
        binding.rlMsg.setOnClickListener(v -> launch(MsgListActivity.create()));
        binding.boxOrganization.setOnClickListener(v -> launch(BranchListActivity.create()));
        binding.boxECard.setOnClickListener(v -> launch(CardListActivity.create()));
        binding.boxDrivers.setOnClickListener(v -> launch(DriverListActivity.create()));
        binding.boxCars.setOnClickListener(v -> launch(CarListActivity.create()));
        binding.llCardWarn.setOnClickListener(v -> launch(CardListActivity.createWarn()));
        // A refresh reloads both banner and dashboard. getData's callback calls finishRefresh,
        // which ends the spinner.
        binding.freshLayout.setOnRefreshListener(refreshLayout -> {
            getAdList();
            getData();
        });
        getAdList();
        getData();
    }

    /**
     * On failure the callback does nothing, so the banner keeps whatever adapter it already had.
     */
    private void getAdList() {
        presenter.getAdList((success, code, message, bean) -> {
            if (success) {
                // A new adapter replaces the old one on every successful load. Tapping an ad opens
                // WebActivity with that ad's title and url.
                binding.banner.setAdapter(new MyBannerAdapter(bean.list, ad -> launch(WebActivity.create(ad.title, ad.url))));
                // The banner auto-scrolls every 3000 ms with a circle indicator, and start()
                // begins the loop as soon as data arrives.
                binding.banner.setIndicator(new CircleIndicator(activity)).setLoopTime(3000).setIndicatorNormalColor(Color.parseColor("#30FFFFFF")).setIndicatorSelectedColor(Color.parseColor("#FFFFFF")).start();
            }
        });
    }


    private void getData() {
        // The 0 is passed to the presenter unchanged. The dashboard and the unread count are
        // requested one after the other without waiting, so either callback may come first.
        presenter.getIndex(0, (success, code, message, bean) -> {
            // The dialog is closed and the refresh finished before the success check, so a failed
            // request still ends the spinner.
            closeLoadingDialog();
            binding.freshLayout.finishRefresh();
            if (success) {
                binding.boxBalance.setPrice(bean.accountYue);
                binding.boxBalanceCarInside.setPrice(bean.ziYouDianZiKa);
                binding.boxBalanceAllocation.setPrice(bean.yue);
                // Only the yue value is also kept as a double in the static field, for use outside
                // this fragment.
                balance = ValueUtils.toDouble(bean.yue);
                binding.boxBalanceCarOutside.setPrice(bean.waiQinDianZiKa);
                binding.boxOrganization.setValue(bean.fenZhiCount);
                binding.boxECard.setValue(bean.dianZiKaCount);
                binding.boxDrivers.setValue(bean.driverCount);
                binding.boxCars.setValue(bean.carCount);
                // The warning row appears only for a positive count. For example, 3 is shown as
                // "3张". INVISIBLE hides it but keeps its layout space.
                if (bean.dianZiKaYuJing > 0) {
                    binding.tvCardWarn.setText(format("%d张", bean.dianZiKaYuJing));
                    binding.llCardWarn.setVisibility(View.VISIBLE);
                } else {
                    binding.llCardWarn.setVisibility(View.INVISIBLE);
                }
            } else {
                // Failures that report UNAUTHORIZED or FORBIDDEN show no toast. Any other failure
                // code shows the server message.
                if (code != BaseLincPresenter.UNAUTHORIZED && code != BaseLincPresenter.FORBIDDEN) {
                    toast(message);
                }
            }
        });

        // Runs whether or not the dashboard request succeeds. On failure the badge keeps its
        // previous count.
        msgPresenter.unreadCount((success, code, message, bean) -> {
            if (success) {
                binding.tvUnreadCount.setUnReadCount(bean.totalMessageCount);
            }
        });
    }

    @Override
    public void onMessage(int code, Object data) {
        super.onMessage(code, data);
        // Only a JPush code triggers a reload, and the data argument is ignored.
        if (Code.JPush == code) {
            getData();
            getAdList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll whenever the fragment becomes visible again, pairing with the stop
        // in onStop.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner once the fragment is finished.
        binding.banner.destroy();
    }

    @Override
    public void onActivityResultOk(Intent data) {
        // A screen that returns OK causes a full reload, so its changes show up on the dashboard.
        getAdList();
        getData();
    }
}
