/*
 * A compound view that inflates its own layout into itself and shows one tab label whose look
 * switches between selected and unselected. Callers set the label with setText and switch its look
 * with selectStyle, and the binding made in the constructor is the only state.
 */
package com.zs.app.carservice.enterprise.statistic.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zs.app.carservice.enterprise.databinding.ViewStatisticDetailTab1LayoutBinding;

public class StatisticDetailTab1View extends RelativeLayout {
    private final ViewStatisticDetailTab1LayoutBinding binding;

    public StatisticDetailTab1View(Context context) {
        this(context, null);
    }

    public StatisticDetailTab1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticDetailTab1View(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor funnels here, so the layout is inflated once per view and attached
     * to this RelativeLayout, which holds its children directly.
     */
    public StatisticDetailTab1View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = ViewStatisticDetailTab1LayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String text) {
        binding.tvValue.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout, so the label does not
     * shift when selection changes.
     */
    public void selectStyle(boolean select) {
        binding.tvValue.getPaint().setFakeBoldText(select);
        if (select) {
            binding.tvValue.setTextColor(Color.parseColor("#FF6714"));
            binding.ivArrow.setVisibility(VISIBLE);
        } else {
            binding.tvValue.setTextColor(Color.parseColor("#111111"));
            binding.ivArrow.setVisibility(INVISIBLE);
        }
    }
}
