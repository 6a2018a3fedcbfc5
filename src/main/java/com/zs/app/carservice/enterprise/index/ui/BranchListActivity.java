/*
 * Shows a paged, pull-to-refresh list of branch organisations and opens BranchDetailActivity for a
 * tapped row. getData(page) requests one page and passes the result, the refresh layout and the
 * adapter to the base activity's setPageCallBackUI, along with an action that records the loaded
 * page. Refresh asks for page 1, and load-more asks for the recorded page plus one.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.MyIntent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.databinding.ActivityOrganizationListBinding;
import com.zs.app.carservice.enterprise.index.adapter.BranchListAdapter;
import com.zs.app.carservice.enterprise.index.mvp.branch.BranchPresenter;
import com.zs.app.carservice.enterprise.index.mvp.branch.IBranchContract;

public class BranchListActivity extends BaseActivity<ActivityOrganizationListBinding> {
    public static MyIntent create() {
        return MyIntent.with(BranchListActivity.class);
    }

    @Override
    protected ActivityOrganizationListBinding setView() {
        return ActivityOrganizationListBinding.inflate(getLayoutInflater());
    }

    private BranchListAdapter adapter;
    private IBranchContract.IBranchPresenter presenter;

    @Override
    protected void onCreate() {
        presenter = new BranchPresenter(activity);
        adapter = new BranchListAdapter();
        binding.rv.setAdapter(adapter);
        // createEmptyView() builds the empty view: an image above a grey "no branches" label.
        adapter.setEmptyView(createEmptyView());
        adapter.setOnListClickListener((bean, position) -> launch(BranchDetailActivity.create(bean.id)));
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

    /**
     * Last page loaded; it starts at 1 and is written only by the action passed to
     * setPageCallBackUI. onLoadMore reads it, so after page 2 is recorded the next load-more asks
     * for page 3.
     */
    private int pageIndex = 1;

    private void getData(int pageIndex) {
        // The parameter shadows the field. The loading state is shown only for a first-page load
        // or while the list is still empty, so load-more keeps the existing rows on screen.
        if (pageIndex == 1 || adapter.isEmpty()) {
            adapter.showLoading();
        }
        presenter.list(pageIndex, (success, code, msg, pageBean) ->
                setPageCallBackUI(pageIndex, success, msg, pageBean, binding.freshLayout, adapter, () -> {
                    // this. is needed to reach the field past the shadowing parameter.
                    this.pageIndex = pageIndex;
                }));
    }

    private LinearLayout createEmptyView() {
        LinearLayout linearLayout = ViewBuilder.linBuilder11(binding.rv.getContext()).createLinVer();
        linearLayout.setGravity(Gravity.CENTER);
        ImageView img = ViewBuilder.linBuilder12(binding.rv.getContext()).createImageView(R.mipmap.fenzhijigou_wushuju);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        linearLayout.addView(img);
        linearLayout.addView(ViewBuilder.linBuilder(binding.rv.getContext()).createLincTextView("暂无分支机构", Color.parseColor("#9F9FA1")));
        return linearLayout;
    }

    @Override
    protected void onActivityResultOk(Intent data) {
        super.onActivityResultOk(data);
        // Restarts from page 1 after an OK result, such as the one BranchDetailActivity sets after
        // a freeze change or a transfer.
        getData(1);
    }
}
