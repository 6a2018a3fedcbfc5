/*
 * Binds each order row of a car recharge record detail: order number, driver, quantity, and the
 * payable, paid and discount amounts, plus the pay time.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterCarOilListBinding;
import com.zs.app.carservice.enterprise.index.bean.CarRechargeRecordDetailBean;

/**
 * 车辆充值记录明细列表适配器
 */
public class CarOilListAdapter extends LincAdapter<CarRechargeRecordDetailBean.CarOilListBean, AdapterCarOilListBinding> {
    @Override
    protected AdapterCarOilListBinding createView(Context context, ViewGroup viewGroup) {
        return AdapterCarOilListBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterCarOilListBinding> holder, CarRechargeRecordDetailBean.CarOilListBean bean, int i) {
        // The order code is shown after a fixed label.
        holder.view.tvOrderNumber.setText("订单编号：" + bean.orderCode);
        holder.view.tvDriverName.setText(bean.driverName);
        // The quantity text is shown exactly as the bean holds it, with no formatting.
        holder.view.tvNumberL.setText(bean.orderQuantityStandards);
        // Each of the three money values goes through ComUtils.doubleValue and gets a "¥ " prefix
        // with a space. CardAdapter's balance has no space after "¥".
        holder.view.tvPayable.setText("¥ " + ComUtils.doubleValue(bean.payableAmount));
        holder.view.tvAmount.setText("¥ " + ComUtils.doubleValue(bean.amountMoney));
        holder.view.tvDiscount.setText("¥ " + ComUtils.doubleValue(bean.discountAmount));
        holder.view.tvTime.setText(bean.payTime);
    }
}
