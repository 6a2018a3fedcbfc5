/*
 * Shows a tip label and a bolded price string, and keeps a numeric form of that price for callers.
 * The tip comes from the index_box_tip XML attribute or from setTip. setPrice updates both the
 * text and the stored number that getMoney returns.
 */
package com.zs.app.carservice.enterprise.index.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velrorio.linc.app.utils.ValueUtils;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.databinding.ViewIndexPriceBoxBinding;

public class ViewIndexPriceBox extends LinearLayout {

    private final ViewIndexPriceBoxBinding binding;

    /**
     * Numeric copy of the last price passed to setPrice; it stays 0 until setPrice is first
     * called.
     */
    private double money;

    public ViewIndexPriceBox(Context context) {
        this(context, null);
    }

    public ViewIndexPriceBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndexPriceBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewIndexPriceBoxBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewIndexPriceBox);
        setTip(typedArray.getString(R.styleable.ViewIndexPriceBox_index_box_tip));

        typedArray.recycle();

        ComUtils.setBold(binding.tvPrice);

    }

    public void setTip(String text) {
        binding.tvTip.setText(text);
    }

    public void setPrice(String price) {
        this.money = ValueUtils.toDouble(price);
        binding.tvPrice.setText(price);
    }

    public double getMoney() {
        return money;
    }
}
