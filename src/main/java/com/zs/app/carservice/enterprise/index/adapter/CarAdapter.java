/*
 * Binds car list rows. The header gradient, the state chip style and the enable or disable button
 * are picked by the id of the car's state object. The product text joins product type and product
 * number type. The toggle button is reported to the adapter as child click 1 with the row
 * position.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterCarListBinding;
import com.zs.app.carservice.enterprise.index.bean.CarListBean;

/**
 * 车辆列表适配器
 */
public class CarAdapter extends LincAdapter<CarListBean, AdapterCarListBinding> {
    /**
     * Corner radius of the state chip, 2 dp converted to pixels once per adapter.
     */
    private final int r = SizeUtils.dp(2);
    /**
     * 15 dp value passed twice as corner radii when the header background is drawn.
     */
    private final int p15 = SizeUtils.dp(15);
    /**
     * Two-stop left-to-right header gradient for state id 1. bgr2 is the one for state id 2, and
     * bgr0 is a single white fill for any other state or no state.
     */
    private final int[] bgr1 = new int[]{Color.parseColor("#FFF4E3"), Color.parseColor("#FFE1D5")};
    private final int[] bgr2 = new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#E5E5E5")};
    private final int[] bgr0 = new int[]{Color.WHITE};

    @Override
    protected AdapterCarListBinding createView(Context context, ViewGroup viewGroup) {
        return AdapterCarListBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterCarListBinding> holder, CarListBean carListBean, int i) {
        holder.view.tvCarNumber.setText(carListBean.carNumber);
        // Registered on every bind with the current position, even when the button is hidden
        // below, so a click always reports the row now shown.
        addChildClick(holder.view.tvUpdateState, 1, i);
        // Hidden with INVISIBLE, which keeps its space, when the attribute object is null or
        // isNotEmpty() returns false.
        if (carListBean.carAttributeCateObj == null || !carListBean.carAttributeCateObj.isNotEmpty()) {
            holder.view.tvCarAttributeCateObj.setVisibility(View.INVISIBLE);
        } else {
            holder.view.tvCarAttributeCateObj.setVisibility(View.VISIBLE);
            holder.view.tvCarAttributeCateObj.setText(carListBean.carAttributeCateObj.name);
        }
        // With no usable state, the state chip and the toggle button are both hidden and the
        // header is plain white. GONE removes the button's space as well.
        if (carListBean.carStateObj == null || !carListBean.carStateObj.isNotEmpty()) {
            holder.view.tvState.setVisibility(View.INVISIBLE);
            holder.view.tvUpdateState.setVisibility(View.GONE);
            LincViewTools.setBgr(holder.view.llHead, bgr0, null, GradientDrawable.Orientation.LEFT_RIGHT, p15, p15, 0, 0, 0, 0);
        } else {
            int[] bgr;
            holder.view.tvState.setVisibility(View.VISIBLE);
            holder.view.tvState.setText(carListBean.carStateObj.name);
            // Id 1 gets the first gradient, a filled chip and the disable-vehicle label. Id 2 gets
            // the grey gradient, an outlined chip and the enable-vehicle label. Any other id gets
            // the white header, a transparent chip and no button.
            switch (carListBean.carStateObj.id) {
                case 1:
                    bgr = bgr1;
                    holder.view.tvState.setTextColor(Color.WHITE);
                    holder.view.tvCarType.setTextColor(Color.parseColor("#EC7312"));
                    LincViewTools.setBgr(holder.view.tvState, "#EC7312", r);
                    holder.view.tvCarAttributeCateObj.setTextColor(Color.parseColor("#EC7312"));
                    holder.view.tvUpdateState.setVisibility(View.VISIBLE);
                    holder.view.tvUpdateState.setText("停用该车辆");
                    holder.view.tvUpdateState.setTextColor(Color.parseColor("#E11A1A"));
                    break;
                case 2:
                    bgr = bgr2;
                    holder.view.tvState.setTextColor(Color.parseColor("#666666"));
                    holder.view.tvCarType.setTextColor(Color.parseColor("#666666"));
                    // Transparent fill with a 0.5 dp grey border and 2 dp radius on all four
                    // corners, giving an outlined chip instead of the filled one for id 1.
                    LincViewTools.setBgr(holder.view.tvState, "#00000000", r, r, r, r, Color.parseColor("#666666"), SizeUtils.dp(0.5f));
                    holder.view.tvCarAttributeCateObj.setTextColor(Color.parseColor("#666666"));
                    holder.view.tvUpdateState.setVisibility(View.VISIBLE);
                    holder.view.tvUpdateState.setText("启用该车辆");
                    holder.view.tvUpdateState.setTextColor(Color.parseColor("#1283EC"));
                    break;
                default:
                    bgr = bgr0;
                    holder.view.tvState.setTextColor(Color.BLACK);
                    LincViewTools.setBgr(holder.view.tvState, "#00000000", r);
                    holder.view.tvUpdateState.setVisibility(View.GONE);
                    break;
            }
            // Drawn after the switch so that the one chosen gradient is applied to the header.
            LincViewTools.setBgr(holder.view.llHead, bgr, null, GradientDrawable.Orientation.LEFT_RIGHT, p15, p15, 0, 0, 0, 0);
        }

        holder.view.tvCardNo.setText(carListBean.cardCode);
        // A missing car category shows as empty text.
        holder.view.tvCarType.setText(carListBean.carCateObj != null ? carListBean.carCateObj.name : "");
        // A null object or an empty name both give an empty product type.
        String product_type = (carListBean.productTypeObj == null || TextUtils.isEmpty(carListBean.productTypeObj.name))
                ?
                ""
                :
                carListBean.productTypeObj.name;
        // Only the object is checked for null here. A null name is caught below by
        // TextUtils.isEmpty.
        String product_num = (carListBean.productNumTypeObj == null)
                ?
                ""
                :
                carListBean.productNumTypeObj.name;
        // Type "A" and number "B" give "A/B". An empty type with number "B" gives "B". An empty or
        // null number gives just "A".
        product_type = !TextUtils.isEmpty(product_num)
                ?
                (TextUtils.isEmpty(product_type) ? "" : (product_type + "/")) + product_num
                :
                product_type;
        holder.view.tvProductType.setText(product_type);
        holder.view.tvTime.setText(carListBean.lastRefuelingTime);
    }
}
