/*
 * Horizontal tab bar: addTab appends equal-width MyIndexTab children, each with an icon and a
 * label that switch between a normal look and a selected look. select() unselects the tab at
 * selectIndex, selects the new one and notifies the OnTabChangeListener. Every child is cast to
 * MyIndexTab, so only tabs should be added to this layout.
 */
package com.zs.app.carservice.base.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zs.app.carservice.base.databinding.ViewIndexTabLayoutBinding;

public class MyIndexTabLayout extends LinearLayout {

    private OnTabChangeListener onTabChangeListener;
    /**
     * -1 means no tab is selected yet; otherwise this is a child index.
     */
    private int selectIndex = -1;
    private final Context context;

    public MyIndexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public MyIndexTab addTab(String tips, int resId, int slResId, boolean select) {
        MyIndexTab myIndexTab = new MyIndexTab(context, tips, resId, slResId);
        if (select) {
            myIndexTab.select();
            // Read before addView, so it equals the new tab's index; selecting here does not call
            // the listener.
            selectIndex = getChildCount();
        } else
            myIndexTab.unSelect();
        // Captured for each tab: the third tab added gets index 2, and its click calls select(2).
        int index = getChildCount();
        myIndexTab.setOnClickListener(v -> select(index));
        addView(myIndexTab);
        return myIndexTab;
    }

    public void select(int position) {
        // Reselecting the current tab skips the unselect, the select and the callback, but a
        // layout is still requested below.
        if (position != selectIndex) {
            if (selectIndex != -1) {
                MyIndexTab mit = (MyIndexTab) getChildAt(selectIndex);
                mit.unSelect();
            }
            selectIndex = position;
            MyIndexTab mit = (MyIndexTab) getChildAt(position);
            mit.select();
            if (onTabChangeListener != null) {
                onTabChangeListener.onSelect(selectIndex);
            }
        }
        // The relayout is posted, so it runs after the current call returns.
        post(() -> {
            requestLayout();
        });
    }

    public static final class MyIndexTab extends LinearLayout {
        private final static int TEXT_COLOR_NORMAL = Color.LTGRAY;
        private final static int TEXT_COLOR_SELECT = Color.parseColor("#F49632");
        private final ViewIndexTabLayoutBinding binding;
        private final int resIdNor, resIdSel;

        public MyIndexTab(Context context, String tips, int resId, int slResId) {
            super(context);
            // Width 0 with weight 1 splits the bar's width evenly among the tabs.
            setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            binding = ViewIndexTabLayoutBinding.inflate(LayoutInflater.from(context), this, true);
            binding.tv.setText(tips);
            this.resIdNor = resId;
            this.resIdSel = slResId;
        }

        public void select() {
            binding.iv.setImageResource(resIdSel);
            binding.tv.setTextColor(TEXT_COLOR_SELECT);
        }

        public void unSelect() {
            binding.iv.setImageResource(resIdNor);
            binding.tv.setTextColor(TEXT_COLOR_NORMAL);
        }

        public void setUnReadCount(int count) {
            binding.tvMsgCount.setUnReadCount(count);
        }
    }

    public interface OnTabChangeListener {
        public void onSelect(int position);
    }
}
