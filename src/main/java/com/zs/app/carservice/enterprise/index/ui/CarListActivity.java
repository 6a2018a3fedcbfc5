/*
 * Shows a paged, pull-to-refresh list of vehicles whose search box filters the loaded rows by
 * plate number or card code, and lets the user enable or disable a vehicle while deciding whether
 * its linked electronic card is frozen. Results from the presenter's carList callback are
 * collected in the list field, and every display update passes through search so the current
 * filter text is reapplied. A child click starts a chain of confirmation dialogs that ends in
 * changeCarState, which reloads page 1 on success, as does an OK result returned from another
 * screen.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyIntent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.enterprise.databinding.ActivityDriverOrCarListBinding;
import com.zs.app.carservice.enterprise.index.adapter.CarAdapter;
import com.zs.app.carservice.enterprise.index.bean.CarListBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity<ActivityDriverOrCarListBinding> {

    /**
     * Page number last recorded through the paging callback; load-more requests the next one, e.g.
     * after page 2 it asks for page 3.
     */
    private int pageIndex = 1;
    /**
     * Every row loaded so far across pages, unfiltered; the adapter shows either this list or a
     * filtered copy of it.
     */
    private final List<CarListBean> list = new ArrayList<>();

    public static MyIntent create() {
        return MyIntent.with(CarListActivity.class);
    }

    private CarAdapter adapter;
    private IIndexContract.IIndexPresenter presenter;

    @Override
    protected ActivityDriverOrCarListBinding setView() {
        ActivityDriverOrCarListBinding binding = ActivityDriverOrCarListBinding.inflate(getLayoutInflater());
        binding.edtSearch.setHint("请输入车牌号/绑定电子卡");
        binding.title.setTitle("车辆");
        return binding;
    }

    @Override
    protected void onCreate() {
        presenter = new IndexPresenter(activity);
        adapter = new CarAdapter();
        binding.rv.setAdapter(adapter);
        adapter.setOnListClickListener((bean, position) -> launch(CarDetailActivity.create(bean.id)));
        adapter.setOnListChildClickListener((v, viewId, item, position) -> showStateDialog(item, position));
        // Typing only refilters rows already held locally, but the same text is also sent to the
        // server on the next load.
        binding.edtSearch.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String content) {
                search(content);
            }
        });
        binding.freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(pageIndex + 1);
            }
        });
        // First load uses the field's initial value of 1.
        getData(pageIndex);
    }

    private void getData(int pageIndex) {
        // A load-more on a list that already shows rows keeps them visible instead of swapping in
        // the loading view.
        if (adapter.isEmpty() || pageIndex == 1) {
            adapter.showLoading();
        }
        // The parameter shadows the field, so the field changes only through the runnable given to
        // setPageCallBackUI.
        presenter.carList(pageIndex, binding.edtSearch.text(), (isOk, code, err, data) -> {
            setPageCallBackUI(pageIndex, isOk, err, data, binding.freshLayout, adapter, () -> {
                this.pageIndex = pageIndex;
            });
            // On failure the rows already in list stay unchanged.
            if (!isOk) return;
            // Page 1 replaces the list and later pages are appended, so local search filters
            // every loaded row.
            if (pageIndex == 1) list.clear();
            if (data.isNotEmpty()) {
                list.addAll(data.list);
            }
            // Reapplies the current filter so newly arrived rows obey it too.
            search(binding.edtSearch.text());
        });
    }

    private void search(String content) {
        if (TextUtils.isEmpty(content)) {
            adapter.setData(list);
        } else {
            List<CarListBean> searchList = new ArrayList<>();
            for (CarListBean bean : list) {
                // Case-sensitive substring match, e.g. "A12" matches a plate containing "A123" but
                // not "a123".
                if (bean.carNumber.contains(content)
                        || bean.cardCode.contains(content)) {
                    searchList.add(bean);
                }
            }
            // A filter with no matches shows the empty message rather than an empty list.
            if (searchList.isEmpty()) {
                adapter.setEmpty("暂无此车辆");
            } else {
                adapter.setData(searchList);
            }
        }
    }

    private void showStateDialog(CarListBean bean, int position) {
        // Only card states 1 and 2 allow a change; any other state, or a missing one, just shows
        // the error toast.
        if (bean.cardState != null && (bean.cardState.id == 1 || bean.cardState.id == 2)) {

            LogUtils.i("车辆状态：" + bean.carStateObj.id + bean.carStateObj.name + "，电子卡状态：" + bean.cardState.id + bean.cardState.name);
            TipDialog.create(activity)
                    .title(bean.carStateObj.id == 1 ? "是否停用该车辆？" : "是否启用该车辆？")
                    .setSureText("是")
                    .setCancelText("否")
                    .onClickListener(sure -> {
                        if (sure) {
                            // Toggles the vehicle: state 1 becomes 2 (disable) and any other state
                            // becomes 1 (enable).
                            int newState = bean.carStateObj.id == 1 ? 2 : 1;
                            // A vehicle without a card code is changed without asking about the
                            // card, sending cardFreeze false.
                            if (TextUtils.isEmpty(bean.cardCode)) {
                                changeCarState(bean, newState, false, position);
                            } else {
                                if (bean.cardState != null) {
                                    if (newState == 1) {
                                        // Enabling while the card is in state 1 sends cardFreeze
                                        // false without a second prompt.
                                        if (bean.cardState.id == 1) {
                                            changeCarState(bean, newState, false, position);
                                        } else {
                                            TipDialog.create(activity)
                                                    .title("对应的电子卡是否解冻？")
                                                    .setSureText("是")
                                                    .setCancelText("否")
                                                    .onClickListener(jiedong -> {
                                                        // The answer is inverted because cardFreeze means
                                                        // freeze: "yes, unfreeze" sends false, "no" sends
                                                        // true and keeps the card frozen.
                                                        changeCarState(bean, newState, !jiedong, position);
                                                    })
                                                    .show();
                                        }
                                    } else {
                                        // Disabling while the card is already in state 2 sends
                                        // cardFreeze true without asking.
                                        if (bean.cardState.id == 2) {
                                            changeCarState(bean, newState, true, position);
                                        } else {
                                            // When disabling, the "freeze the card?" answer is
                                            // passed straight through as cardFreeze.
                                            TipDialog.create(activity)
                                                    .title("对应的电子卡是否冻结？")
                                                    .setSureText("是")
                                                    .setCancelText("否")
                                                    .onClickListener(freeze -> changeCarState(bean, newState, freeze, position))
                                                    .show();
                                        }

                                    }
                                } else {
                                    changeCarState(bean, newState, false, position);
                                }
                            }
                        }
                    })
                    .show();
        } else {
            toast("电子卡状态异常");
        }
    }

    /**
     * 改变车辆状态
     *
     * @param state      1启用、2停用
     * @param cardFreeze true冻结电子卡，false解冻电子卡
     */
    private void changeCarState(CarListBean bean, int state, boolean cardFreeze, int position) {
        LogUtils.i("车辆状态提交参数：" + state + "," + cardFreeze + "(车辆" + (state == 1 ? "启用" : "停用") + (cardFreeze ? "，冻结电子卡" : "，解冻电子卡") + ")");
        showLoadingDialog();
        // On success the whole list is reloaded from page 1 rather than only the row at position,
        // so the states shown come from the server.
        presenter.carUpdateState(bean.id, state, cardFreeze, (isOK, code, err, data) -> {
            closeLoadingDialog();
            if (isOK) {
                toast("操作成功");
                getData(1);
            } else {
                toast(err);
            }
        });
    }

    @Override
    protected void onActivityResultOk(Intent data) {
        super.onActivityResultOk(data);
        // Any OK result from a launched screen reloads page 1.
        getData(1);
    }
}
