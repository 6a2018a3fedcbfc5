/*
 * Lists drivers page by page and filters them locally by name or phone. getData requests a page
 * with the current search text and hands setPageCallBackUI the action that sets pageIndex. It then
 * rebuilds the cached list and passes it through search, the same method each text change calls,
 * so typing filters the loaded drivers without a new request. After confirmation, a driver whose
 * work state id is 1 can be set to state 2, which reloads page 1, as do pull-to-refresh and an OK
 * result from a launched screen.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.velrorio.linc.app.utils.MyIntent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.enterprise.databinding.ActivityDriverOrCarListBinding;
import com.zs.app.carservice.enterprise.index.adapter.DriverAdapter;
import com.zs.app.carservice.enterprise.index.bean.DriverListBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;

import java.util.ArrayList;
import java.util.List;

public class DriverListActivity extends BaseActivity<ActivityDriverOrCarListBinding> {

    public static MyIntent create() {
        return MyIntent.with(DriverListActivity.class);
    }

    @Override
    protected ActivityDriverOrCarListBinding setView() {
        // The shared driver-or-car layout gets its driver hint and title here, before onCreate
        // uses the binding.
        ActivityDriverOrCarListBinding binding = ActivityDriverOrCarListBinding.inflate(getLayoutInflater());
        binding.edtSearch.setHint("请输入司机姓名/联系方式");
        binding.title.setTitle("司机");
        return binding;
    }

    private int pageIndex = 1;

    private IIndexContract.IIndexPresenter presenter;
    private DriverAdapter adapter;

    /**
     * Holds the items of every page loaded since the last page 1.
     */
    private final List<DriverListBean> list = new ArrayList<>();

    @Override
    protected void onCreate() {
        presenter = new IndexPresenter(activity);
        adapter = new DriverAdapter();
        binding.rv.setAdapter(adapter);

        // Child click type 1 changes the work state, and only for drivers whose state id is 1.
        // Type 2 offers to call the driver's phone. Other types are ignored.
        adapter.setOnListChildClickListener((view, type, bean, position) -> {
            if (1 == type) {
                if (bean.workStateObj.id == 1) {
                    stateChange(bean, position);
                }
            } else if (type == 2) {
                showCallPhoneDialog(bean.phone);
            }
        });

        binding.edtSearch.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                // Filters the cached list only; unlike refresh, it sends no request.
                search(s);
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
        getData(pageIndex);
    }

    private void getData(int page) {
        // A loading placeholder appears for page 1 or an empty list, not when appending.
        if (adapter.isEmpty() || page == 1) {
            adapter.showLoading();
        }
        presenter.driverList(page, binding.edtSearch.text(), (ok, code, msg, pageBean) -> {
            setPageCallBackUI(page, ok, msg, pageBean, binding.freshLayout, adapter, () -> pageIndex = page);
            // On failure the cache is left unchanged and search is not rerun.
            if (!ok) return;
            // Page 1 replaces the cache and later pages are appended; the current search text is
            // then applied again, so the adapter shows the filtered view rather than the raw page.
            if (page == 1) list.clear();
            if (pageBean.isNotEmpty()) {
                list.addAll(pageBean.list);
            }
            search(binding.edtSearch.text());
        });
    }

    private void search(String key) {
        // An empty key shows the whole cache, which holds every page loaded so far.
        if (TextUtils.isEmpty(key)) {
            adapter.setData(list);
            return;
        }
        // Keeps drivers whose name or phone contains the key as a substring. For example, key
        // "138" keeps a driver whose phone is "01380000", whatever the name.
        List<DriverListBean> searchList = new ArrayList<>();
        for (DriverListBean bean : list) {
            if (bean.name.contains(key) || bean.phone.contains(key)) {
                searchList.add(bean);
            }
        }
        // No match shows an empty state with a message instead of an empty list.
        if (searchList.isEmpty()) {
            adapter.setEmpty("暂无此司机");
        } else {
            adapter.setData(searchList);
        }
    }

    /**
     * Asks for confirmation, then sets the driver's work state to 2. Success reloads page 1;
     * failure shows the server message. Cancelling sends nothing.
     */
    private void stateChange(DriverListBean bean, int position) {
        TipDialog.create(activity)
                .title("是否确认该司机已离职，离职后，将自动解绑所有电子卡，请谨慎使用！")
                .setSureText("确定")
                .onClickListener(isSure -> {
                    if (isSure) {
                        showLoadingDialog();
                        presenter.driverUpdateState(bean.id, 2, (ok, code, msg, result) -> {
                            closeLoadingDialog();

                            if (ok) {
                                toast("操作成功");
                                getData(1);
                            } else {
                                toast(msg);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResultOk(Intent intent) {
        super.onActivityResultOk(intent);
        // Reloads from page 1 when a launched screen reports OK, which also clears the cache in
        // getData.
        getData(1);
    }
}
