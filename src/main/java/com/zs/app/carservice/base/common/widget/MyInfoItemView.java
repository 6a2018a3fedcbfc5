/*
 * Information row with an icon, a title on the left and a value on the right, inflated from a
 * layout binding. When declared in XML, attributes set the title and icon, then either the detail
 * look or a value gravity. In code, createDetail appends a detail-styled row to a vertical list
 * and puts a divider between rows. The setters return the view so calls can be chained.
 */
package com.zs.app.carservice.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talreria.android.view.LincLinearLayout;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.databinding.Line15Binding;
import com.zs.app.carservice.base.databinding.ViewInfoItemLayoutBinding;

public class MyInfoItemView extends LincLinearLayout {
    private ViewInfoItemLayoutBinding binding;

    public static MyInfoItemView createDetail(LinearLayout fl, String key, String value) {
        // A divider is inflated before every row except the first: into an empty list the first
        // call adds only the row, and the second adds a divider and then the row. Any existing
        // child counts, not only rows.
        if (fl.getChildCount() >= 1) {
            Line15Binding.inflate(LayoutInflater.from(fl.getContext()), fl, true);
        }
        MyInfoItemView infoItemView = new MyInfoItemView(fl.getContext());
        // Full width, so the value's END gravity lines it up with the right edge of the list.
        infoItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoItemView.setDetailStyle();
        infoItemView.setTitle(key);
        infoItemView.setContent(value);
        fl.addView(infoItemView);
        return infoItemView;
    }

    public MyInfoItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public MyInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = ViewInfoItemLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInfoItemView);
            setTitle(ta.getString(R.styleable.MyInfoItemView_iiv_title));
            Drawable src = ta.getDrawable(R.styleable.MyInfoItemView_iiv_src);
            binding.iv.setImageDrawable(src);
            // The detail flag takes precedence; iiv_gravity is read only when it is false.
            if (ta.getBoolean(R.styleable.MyInfoItemView_iiv_detail, false)) {
                setDetailStyle();
            } else {
                // Attribute value 1 means start and 2 means center; 0 and any other value give
                // end.
                int g = ta.getInt(R.styleable.MyInfoItemView_iiv_gravity, 0);
                switch (g) {
                    case 1:
                        setContentGravity(Gravity.START);
                        break;
                    case 2:
                        setContentGravity(Gravity.CENTER);
                        break;
                    default:
                        setContentGravity(Gravity.END);
                        break;
                }
            }

            ta.recycle();
        }
    }

    private void setDetailStyle() {
        setContentGravity(Gravity.END);
        int p = SizeUtils.dp(15);
        binding.tvKey.setTextColor(Color.parseColor("#333333"));
        binding.tvKey.getPaint().setFakeBoldText(true);
        binding.tvKey.setPadding(p, p, p, p);
        binding.tvKey.setTextSize(15);
        binding.tvValue.setTextColor(Color.parseColor("#666666"));
        binding.tvValue.setPadding(p, p, p, p);
        binding.tvValue.setTextSize(15);
        // Removes any line limit, so long values wrap in full.
        binding.tvValue.setMaxLines(Integer.MAX_VALUE);
    }

    public MyInfoItemView setImg(int resId) {
        binding.iv.setImageResource(resId);
        return this;
    }

    public MyInfoItemView setTitle(String key) {
        binding.tvKey.setText(key);
        return this;
    }

    public MyInfoItemView setContent(String value) {
        binding.tvValue.setText(value);
        return this;
    }

    public MyInfoItemView setContentGravity(int gravity) {
        binding.tvValue.setGravity(gravity);
        return this;
    }
}
