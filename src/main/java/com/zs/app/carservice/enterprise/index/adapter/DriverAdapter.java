/*
 * Binds driver list rows with two style sets chosen by the work state object's id. Id 2 gets the
 * grey style. Anything else, including a missing state, gets the highlighted style. The driver
 * type id decides whether the state chip shows. The toggle button and the phone number are
 * reported as child clicks 1 and 2 with the row position.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterDriverListBinding;
import com.zs.app.carservice.enterprise.index.bean.DriverListBean;

/**
 * 司机列表适配器
 */
public class DriverAdapter extends LincAdapter<DriverListBean, AdapterDriverListBinding> {
    /**
     * Same sizes and gradients as CarAdapter: a 2 dp chip radius, 15 dp header radii, and two
     * gradients plus a white fill. bgr0 is never used in this adapter.
     */
    private final int r = SizeUtils.dp(2);
    private final int p15 = SizeUtils.dp(15);
    private final int[] bgr1 = new int[]{Color.parseColor("#FFF4E3"), Color.parseColor("#FFE1D5")};
    private final int[] bgr2 = new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#E5E5E5")};
    private final int[] bgr0 = new int[]{Color.WHITE};

    @Override
    protected AdapterDriverListBinding createView(Context context, ViewGroup viewGroup) {
        return AdapterDriverListBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterDriverListBinding> holder, DriverListBean driverListBean, int i) {
        holder.view.tvName.setText(driverListBean.name);
        // Registered on every bind so the click carries the current position, even when the button
        // ends up hidden.
        addChildClick(holder.view.tvUpdateState, 1, i);
        // With no usable driver type, both the type label and the state chip are hidden.
        if (driverListBean.driverTypeObj == null || !driverListBean.driverTypeObj.isNotEmpty()) {
            holder.view.tvDriverType.setVisibility(View.INVISIBLE);
            holder.view.tvState.setVisibility(View.INVISIBLE);
        } else {
            holder.view.tvDriverType.setVisibility(View.VISIBLE);
            holder.view.tvDriverType.setText(driverListBean.driverTypeObj.name);
            // The state chip is visible only for driver type id 1. Its text is still set just
            // below for every row.
            holder.view.tvState.setVisibility(driverListBean.driverTypeObj.id == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        holder.view.tvState.setText(driverListBean.workStateObj != null ? driverListBean.workStateObj.name : "");


        // A null or empty work state, or any id other than 2, takes the highlighted style. Only id
        // 2 takes the grey style.
        if (driverListBean.workStateObj == null || !driverListBean.workStateObj.isNotEmpty() || driverListBean.workStateObj.id != 2) {
            LincViewTools.setBgr(holder.view.llHead, bgr1, null, GradientDrawable.Orientation.LEFT_RIGHT, p15, p15, 0, 0, 0, 0);
            holder.view.tvDriverType.setTextColor(Color.parseColor("#EC7312"));
            holder.view.tvState.setTextColor(Color.WHITE);
            LincViewTools.setBgr(holder.view.tvState, "#EC7312", r);
            // In the highlighted style, the separator line and toggle button show only when driver
            // type id is 1 and work state id is 1. For example, type 1 with state 3 hides them.
            if (driverListBean.driverTypeObj == null || driverListBean.driverTypeObj.id != 1 || driverListBean.workStateObj == null || driverListBean.workStateObj.id != 1) {
                holder.view.line.setVisibility(View.GONE);
                holder.view.tvUpdateState.setVisibility(View.GONE);
            } else {
                holder.view.line.setVisibility(View.VISIBLE);
                holder.view.tvUpdateState.setVisibility(View.VISIBLE);
            }
        } else {
            LincViewTools.setBgr(holder.view.llHead, bgr2, null, GradientDrawable.Orientation.LEFT_RIGHT, p15, p15, 0, 0, 0, 0);
            holder.view.tvDriverType.setTextColor(Color.parseColor("#999999"));
            holder.view.tvState.setTextColor(Color.parseColor("#666666"));
            // Transparent chip with a 0.5 dp grey border, the same outlined look CarAdapter uses
            // for state id 2.
            LincViewTools.setBgr(holder.view.tvState, "#00000000", r, r, r, r, Color.parseColor("#666666"), SizeUtils.dp(0.5f));
            holder.view.line.setVisibility(View.GONE);
            holder.view.tvUpdateState.setVisibility(View.GONE);
        }


        holder.view.tvCardNo.setText(driverListBean.cardCode);
        holder.view.tvPhone.setText(driverListBean.phone);
        holder.view.tvIdCard.setText(driverListBean.idCard);
        // Tapping the phone number is reported as child click 2 with the row position.
        addChildClick(holder.view.tvPhone, 2, i);
    }
}
