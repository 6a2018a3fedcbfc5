/*
 * Renders three kinds of statistic records (per order, per oil station, per car) into one shared
 * inflated list-item layout. Each adapter's createView inflates a fresh binding, and
 * onBindViewHolder sets the title and then rebuilds the item's inner container row by row through
 * the shared createLine overloads. The overload that runs depends on the value's static type: an
 * int becomes plain text, a double becomes a "¥ "-prefixed money string, and a String is shown as
 * is. Only the String overload builds views, so every row shares one look.
 */
package com.zs.app.carservice.enterprise.statistic.adapter;

import static com.zs.app.carservice.base.utils.ComUtils.doubleValue;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterStatisticDetailListLayoutBinding;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByCar;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOilStation;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOrder;

public class StatisticDetailAdapters {

    public static final class OrderAdapter extends LincAdapter<StatisticListByOrder, AdapterStatisticDetailListLayoutBinding> {

        @Override
        protected AdapterStatisticDetailListLayoutBinding createView(@NonNull Context context, ViewGroup parent) {
            return AdapterStatisticDetailListLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        }

        @Override
        protected void onBindViewHolder(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, StatisticListByOrder bean, int position) {
            holder.view.tvTitle.setText("订单编号：" + bean.orderCode);
            // Each bind appends fresh rows, so clearing first keeps a re-bound holder from showing
            // an earlier item's rows stacked above the new ones.
            holder.view.ll.removeAllViews();
            createLine(holder, "绑定车辆：", bean.carNumber, false);
            createLine(holder, "绑定司机：", bean.driverName, false);
            // fuelLitres is a double but is turned into a String with the litre suffix first, so
            // the String overload runs and the "¥ " prefix of the double overload is not added.
            createLine(holder, "加油升数：", doubleValue(bean.fuelLitres) + "升", false);
            createLine(holder, "应付金额：", bean.payableAmount, false);
            // Passing true selects the orange value color, which marks only the consumed and saved
            // amounts.
            createLine(holder, "消费金额：", bean.amountMoney, true);
            createLine(holder, "节省金额：", bean.discountAmount, true);
            // payTime is a String and is shown exactly as received, with no formatting.
            createLine(holder, "交易时间：", bean.payTime, false);
        }
    }

    public static final class OilStationAdapter extends LincAdapter<StatisticListByOilStation, AdapterStatisticDetailListLayoutBinding> {

        @Override
        protected AdapterStatisticDetailListLayoutBinding createView(@NonNull Context context, ViewGroup parent) {
            return AdapterStatisticDetailListLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        }

        @Override
        protected void onBindViewHolder(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, StatisticListByOilStation bean, int position) {
            holder.view.tvTitle.setText(bean.name);
            holder.view.ll.removeAllViews();
            createLine(holder, "加油升数：", doubleValue(bean.fuelLitres) + "升", false);
            // orderInfoCount is an int, so the int overload shows it as a bare count, for example
            // 12 becomes "12" with no currency sign.
            createLine(holder, "订单数量：", bean.orderInfoCount, false);
            createLine(holder, "消费金额：", bean.amountMoney, true);
            createLine(holder, "节省金额：", bean.discountAmount, true);
        }
    }

    public static final class CarAdapter extends LincAdapter<StatisticListByCar, AdapterStatisticDetailListLayoutBinding> {

        @Override
        protected AdapterStatisticDetailListLayoutBinding createView(@NonNull Context context, ViewGroup parent) {
            return AdapterStatisticDetailListLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        }

        @Override
        protected void onBindViewHolder(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, StatisticListByCar bean, int position) {
            holder.view.tvTitle.setText(bean.carNumber);
            holder.view.ll.removeAllViews();
            createLine(holder, "加油升数：", doubleValue(bean.fuelLitres) + "升", false);
            createLine(holder, "订单数量：", bean.orderInfoCount, false);
            createLine(holder, "消费金额：", bean.amountMoney, true);
            createLine(holder, "节省金额：", bean.discountAmount, true);
        }
    }

    /**
     * Turns the int into its decimal text and delegates, so counts carry no prefix or unit.
     */
    private static void createLine(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, String left, int right, boolean red) {
        createLine(holder, left, String.valueOf(right), red);
    }

    /**
     * Money path: a value such as payableAmount is formatted by doubleValue and prefixed with "¥ "
     * before delegating to the String overload.
     */
    private static void createLine(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, String left, double right, boolean red) {
        createLine(holder, left, "¥ " + doubleValue(right), red);
    }

    /**
     * Builds one horizontal row and appends it to the item's container. The row has a 17dp margin
     * on both sides, a grey 13sp label on the left, and the value at 13sp aligned to the end. red
     * picks #EC7312 for the value instead of #333333.
     */
    private static void createLine(@NonNull LincHolder<AdapterStatisticDetailListLayoutBinding> holder, String left, String right, boolean red) {
        int padding = SizeUtils.dp(5);
        int margin = SizeUtils.dp(17);
        int rightTextColor = Color.parseColor(red ? "#EC7312" : "#333333");
        // Views are created from the container's own context, so they match the list they are
        // added to.
        Context context = holder.view.ll.getContext();
        LinearLayout linLineLayout = ViewBuilder.linBuilder12(context).mar(margin, 0, margin, 0).createLinHor();
        TextView leftTextView = ViewBuilder.linBuilder(context).pad(padding).createTextView(left, Color.parseColor("#999999"));
        leftTextView.setTextSize(13);
        linLineLayout.addView(leftTextView);
        TextView rightTextView = ViewBuilder.linBuilder12(context).pad(padding).createTextView(right, rightTextColor);
        rightTextView.setTextSize(13);
        // END gravity aligns the value text to the trailing edge within its own view.
        rightTextView.setGravity(Gravity.END);
        linLineLayout.addView(rightTextView);
        holder.view.ll.addView(linLineLayout);
    }
}
