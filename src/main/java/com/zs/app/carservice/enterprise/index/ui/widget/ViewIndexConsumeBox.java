/*
 * Shows one consumption figure: a bolded money amount plus a change value whose sign, colour and
 * arrow follow a growth type. The constructor loads the up and down arrow drawables with bounds
 * set, inflates the layout into this view, and reads the tip from XML attributes. Callers then
 * push figures through setData, which stores the unit before formatting, so the unit has to come
 * with every call.
 */
package com.zs.app.carservice.enterprise.index.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.ViewIndexConsumeBoxBinding;
import com.zs.app.carservice.enterprise.index.bean.IndexBean;

import java.util.Locale;

public class ViewIndexConsumeBox extends LinearLayout {

    private final ViewIndexConsumeBoxBinding binding;

    /**
     * Suffix appended to the change value; it is replaced on every setData call, so it only
     * applies to the figure currently shown.
     */
    private String unit = "";

    /**
     * Arrow drawables are prepared once with bounds already set, because setCompoundDrawables
     * draws nothing for a drawable without bounds; either may be null if loading failed.
     */
    private final Drawable shangsheng;
    private final Drawable xiajiang;

    public ViewIndexConsumeBox(Context context) {
        this(context, null);
    }

    public ViewIndexConsumeBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndexConsumeBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shangsheng = drawable(R.mipmap.shangsheng);
        xiajiang = drawable(R.mipmap.xiajiang);
        binding = ViewIndexConsumeBoxBinding.inflate(LayoutInflater.from(context), this, true);
        // When the box is built in code, attrs is null, getString yields null and the tip stays
        // empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.zs.app.carservice.enterprise.R.styleable.ViewIndexConsumeBox);
        setTip(typedArray.getString(com.zs.app.carservice.enterprise.R.styleable.ViewIndexConsumeBox_index_box2_tip));
        typedArray.recycle();
        ComUtils.setBold(binding.tvPrice);
    }

    public void setTip(String text) {
        binding.tvTip.setText(text);
    }

    //设置数据
    public void setData(IndexBean.ConsumptionObj consumptionObj, String unit) {
        this.unit = unit;
        // A null figure shows a dash with no change text and clears any arrow left over from an
        // earlier figure.
        if (consumptionObj == null) {
            binding.tvPrice.setText("-");
            binding.tvValue.setText("");
            binding.tvValue.setCompoundDrawables(null, null, null, null);
        } else {
            binding.tvPrice.setText(consumptionObj.money);
            setValueWithGrowth(consumptionObj.growType, consumptionObj.chainRatio);
        }
    }

    /**
     * Maps growType to format, colour and arrow: 1 is flat, 2 is up with a leading plus and an up
     * arrow, 3 is down with a down arrow, and any other value is plain with no unit. For example,
     * growType 2, value "12.5" and unit "%" give "+12.5%". Case 3 adds no minus, so a drop's sign
     * must already be in value.
     */
    private void setValueWithGrowth(int growType, String value) {
        String pattern;
        // The currency mark is shown once any non-null figure arrives; the null branch of setData
        // leaves its visibility as it was.
        binding.rmb.setVisibility(VISIBLE);
        switch (growType) {
            case 1: //持平
                pattern = "%s" + unit;
                binding.tvValue.setTextColor(Color.parseColor("#F49632"));
                binding.tvValue.setCompoundDrawables(null, null, null, null);
                break;
            case 2://上升
                pattern = "+%s" + unit;
                binding.tvValue.setTextColor(Color.parseColor("#F0290E"));
                binding.tvValue.setCompoundDrawables(null, null, shangsheng, null);
                break;
            case 3: //下降
                pattern = "%s" + unit;
                binding.tvValue.setTextColor(Color.parseColor("#31C56C"));
                binding.tvValue.setCompoundDrawables(null, null, xiajiang, null);
                break;
            default:
                pattern = "%s";
                binding.tvValue.setTextColor(Color.parseColor("#F49632"));
                binding.tvValue.setCompoundDrawables(null, null, null, null);
                break;
        }

        // Only %s is used, so the value string passes through unchanged and Locale.CHINA affects
        // no digits; a null value prints as "null".
        binding.tvValue.setText(String.format(Locale.CHINA, pattern, value));
    }

    /**
     * Loads a drawable and sets its bounds to its minimum width and height. Returns null when the
     * resource yields nothing or loading throws, so the box shows no arrow instead of failing.
     */
    private Drawable drawable(int id) {
        try {
            Drawable drawable = ContextCompat.getDrawable(getContext(), id);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            return drawable;
        } catch (Exception exception) {
            return null;
        }
    }

}
