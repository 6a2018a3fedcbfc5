/*
 * Binds electronic card rows: card number, card type, business type, holder name, car and balance.
 * A freeze icon appears only for one freeze state.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.zs.app.carservice.enterprise.databinding.AdapterCardListBinding;
import com.zs.app.carservice.enterprise.index.bean.CardListBean;

/**
 * 电子卡列表适配器
 */
public class CardAdapter extends LincAdapter<CardListBean, AdapterCardListBinding> {
    @Override
    protected AdapterCardListBinding createView(Context context, ViewGroup viewGroup) {
        return AdapterCardListBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterCardListBinding> holder, CardListBean cardListBean, int i) {
        holder.view.tvNo.setText("卡号：" + cardListBean.cardCode);
        //卡类型
        holder.view.tvType.setText(cardListBean.cardTypeObj != null ? cardListBean.cardTypeObj.name : "");
        holder.view.tvBusinessType.setText(cardListBean.businessTypeName);
        holder.view.tvDrivers.setText(cardListBean.name);
        holder.view.tvCar.setText(cardListBean.car);
        // The balance is joined as-is after "¥" without ComUtils.doubleValue, so its text depends
        // on the bean's own string form.
        holder.view.tvBalance.setText("¥" + cardListBean.yuE);
        // The icon shows only when the freeze state object exists and its id is 2. A null object
        // or any other id hides it. INVISIBLE keeps the space.
        if (cardListBean.freezeStateObj != null && 2 == cardListBean.freezeStateObj.id) {
            holder.view.ivFreeze.setVisibility(View.VISIBLE);
        } else {
            holder.view.ivFreeze.setVisibility(View.INVISIBLE);
        }
    }
}
