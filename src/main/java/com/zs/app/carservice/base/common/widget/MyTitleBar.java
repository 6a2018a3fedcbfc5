/*
 * Top bar with a back button, a title, and optional cancel text on the left and action text on the
 * right, inflated from a layout binding. The back button finishes the hosting activity unless
 * setBackOnClickListener replaces that, and a long press on the bar opens BugActivity. XML
 * attributes set the title, whether the back button shows and a white or transparent background.
 * The two-argument constructor reads these only after inflating, because they are written into the
 * binding.
 */
package com.zs.app.carservice.base.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talreria.android.base.bug.BugActivity;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.databinding.ViewMyTitleBarLayoutBinding;

public class MyTitleBar extends RelativeLayout {
    /**
     * Public, so callers can reach the bar's inner views directly.
     */
    public ViewMyTitleBarLayoutBinding binding;

    public MyTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
    }

    private void initView(Context context) {
        binding = ViewMyTitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivBack.setOnClickListener(v -> {
            try {
                ((Activity) v.getContext()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.getRoot().setOnLongClickListener(v -> {
            BugActivity.open(v.getContext());
            // Returning false reports the long click as not consumed.
            return false;
        });
    }

    public void setBackOnClickListener(OnClickListener onClickListener) {
        // Replaces the default behavior of finishing the activity.
        binding.ivBack.setOnClickListener(onClickListener);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        binding.tvTitle.setText(typedArray.getString(R.styleable.MyTitleBar_title_bar_text));
        // The back button is shown unless the attribute is explicitly false.
        if (typedArray.getBoolean(R.styleable.MyTitleBar_title_bar_back_btn, true)) {
            binding.ivBack.setVisibility(VISIBLE);
        } else {
            binding.ivBack.setVisibility(GONE);
        }
        // The background stays transparent unless title_bar_auto_bgr is true.
        if (typedArray.getBoolean(R.styleable.MyTitleBar_title_bar_auto_bgr, false))
            setBackgroundColor(Color.WHITE);
        else
            setBackgroundColor(Color.TRANSPARENT);
        typedArray.recycle();
    }

    /**
     * 设置 titleBar 上的文本
     */
    public void setTitle(String text) {
        binding.tvTitle.setText(text);
    }

    /**
     * 设置 TitleBar 右侧按钮文字和点击事件
     */
    public LincTextView setEnd(String right, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(right)) {
            // INVISIBLE keeps the button's space in the layout, and any earlier click listener
            // stays attached.
            binding.tvSure.setVisibility(INVISIBLE);
        } else {
            binding.tvSure.setText(right);
            binding.tvSure.setVisibility(VISIBLE);
            binding.tvSure.setOnClickListener(onClickListener);
        }
        // Returned so callers can style the button further.
        return binding.tvSure;
    }

    /**
     * 设置左侧的 cancel 和点击事件
     */
    public void setCancel(String left, View.OnClickListener listener) {
        // The cancel text is shown even when left is empty or null.
        binding.tvCancel.setText(left);
        binding.tvCancel.setVisibility(VISIBLE);
        binding.tvCancel.setOnClickListener(listener);
    }
}
