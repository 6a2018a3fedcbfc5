/*
 * Shows one paged statistics list. Its kind is chosen by an id from 1 to 3, one adapter each for
 * orders, oil stations and cars, and it is filtered by a type. create() stores the id and type in
 * a Bundle. onBaseCreate picks the matching adapter and connects pull-to-refresh and load-more to
 * getData. getData asks the presenter for a page and passes the result to setPageCallBackUI.
 * pageIndex changes only in the callback given to setPageCallBackUI, so load-more always requests
 * the page after the last one that callback recorded. The owning activity calls onTypeChange when
 * its type tab changes.
 */
package com.zs.app.carservice.enterprise.statistic.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.databinding.FreshAndRvLayoutBinding;
import com.zs.app.carservice.base.ui.BaseFragment;
import com.zs.app.carservice.enterprise.statistic.adapter.StatisticDetailAdapters;
import com.zs.app.carservice.enterprise.statistic.mvp.IStatisticContract;
import com.zs.app.carservice.enterprise.statistic.mvp.StatisticPresenter;

public class StatisticDetailFragment extends BaseFragment<FreshAndRvLayoutBinding> {

    private IStatisticContract.IStatisticPresenter presenter;
    private int id;
    private int type;
    private int pageIndex = 1;

    private StatisticDetailAdapters.OrderAdapter orderAdapter;
    private StatisticDetailAdapters.OilStationAdapter oilStationAdapter;
    private StatisticDetailAdapters.CarAdapter carAdapter;

    public static StatisticDetailFragment create(int id, int type){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        StatisticDetailFragment fragment = new StatisticDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FreshAndRvLayoutBinding setBaseView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FreshAndRvLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Without a saved-state bundle nothing is set up: the presenter and adapters stay null and
        // no refresh listener is attached.
        if(savedInstanceState == null){
            return;
        }
        presenter = new StatisticPresenter(activity);
        // Reads id and type from the saved state, using the same keys create() uses for the
        // arguments.
        id = savedInstanceState.getInt("id");
        type = savedInstanceState.getInt("type");
        // At most one adapter field becomes non-null per fragment; an id outside 1 to 3 leaves the
        // list with no adapter.
        switch (id) {
            case 1:
                orderAdapter = new StatisticDetailAdapters.OrderAdapter();
                binding.rv.setAdapter(orderAdapter);
                break;
            case 2:
                oilStationAdapter = new StatisticDetailAdapters.OilStationAdapter();
                binding.rv.setAdapter(oilStationAdapter);
                break;
            case 3:
                carAdapter = new StatisticDetailAdapters.CarAdapter();
                binding.rv.setAdapter(carAdapter);
                break;
        }
        binding.freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1.
                getData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once page 2 has loaded, pageIndex is 2, so the next load-more requests
                // page 3.
                getData(pageIndex + 1);
            }
        });
    }

    private void getData(int page){
        switch (id) {
            case 1:
                // The loading state is shown for a first page or an empty list, so appending a
                // later page keeps the existing rows on screen.
                if (orderAdapter.isEmpty() || page == 1) {
                    orderAdapter.showLoading();
                }
                // Each request captures its own page, and its callback sets pageIndex to that
                // page.
                presenter.listByOrder(page, type, (isSuccess, code, msg, data) -> setPageCallBackUI(page
                        , isSuccess, msg, data, binding.freshLayout, orderAdapter, () -> pageIndex = page));
                break;
            case 2:
                if (oilStationAdapter.isEmpty() || page == 1) {
                    oilStationAdapter.showLoading();
                }
                presenter.listByOilStation(page, type, (isSuccess, code, msg, data) -> setPageCallBackUI(page
                        , isSuccess, msg, data, binding.freshLayout, oilStationAdapter, () -> pageIndex = page));
                break;
            case 3:
                if (carAdapter.isEmpty() || page == 1) {
                    carAdapter.showLoading();
                }
                presenter.listByCar(page, type, (isSuccess, code, msg, data) -> setPageCallBackUI(page
                        , isSuccess, msg, data, binding.freshLayout, carAdapter, () -> pageIndex = page));
                break;
        }
    }

    public void onTypeChange(int type){
        this.type = type;
        // An active fragment reloads page 1 for the new type. Otherwise it clears its list, so
        // onResume finds the list empty and reloads it.
        if (isActive) {
            getData(1);
        } else {
            if (orderAdapter != null) {
                orderAdapter.clear();
            } else if (oilStationAdapter != null) {
                oilStationAdapter.clear();
            } else if (carAdapter != null) {
                carAdapter.clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on resume only when this fragment's adapter has no items, for example
        // after onTypeChange cleared it.
        if (orderAdapter != null && orderAdapter.isEmpty()) {
            getData(1);
        } else if (oilStationAdapter != null && oilStationAdapter.isEmpty()) {
            getData(1);
        } else if (carAdapter != null && carAdapter.isEmpty()) {
            getData(1);
        }
    }

    @Override
    public void onActivityResultOk(Intent data) {
        // Any OK result from a started activity reloads the list from page 1.
        getData(1);
    }
}
