/*
 * Binds each branch row to its name, contact name and balance. The balance is formatted through
 * ComUtils.doubleValue.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterBranchListLayoutBinding;
import com.zs.app.carservice.enterprise.index.bean.BranchListBean;

/**
 * 分支列表适配器
 */
public class BranchListAdapter extends LincAdapter<BranchListBean, AdapterBranchListLayoutBinding> {
    @Override
    protected AdapterBranchListLayoutBinding createView(Context context, ViewGroup viewGroup) {
        // Passing false uses the parent only for layout parameters. The row view is not attached
        // to it here.
        return AdapterBranchListLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterBranchListLayoutBinding> lincHolder, BranchListBean branchListBean, int i) {
        lincHolder.view.tvName.setText(branchListBean.enterpriseName);
        lincHolder.view.tvContactName.setText(branchListBean.contactName);
        // yuE is not printed raw but formatted by ComUtils.doubleValue, the same helper used by
        // the recharge detail rows.
        lincHolder.view.tvMoney.setText(ComUtils.doubleValue(branchListBean.yuE));
    }
}
