/*
 * Stand-in for com.scwang.smartrefresh.layout.internal.InternalClassics of SmartRefreshLayout 1.x
 * (not served by any registry): the common row of ClassicsHeader and ClassicsFooter, a small
 * progress wheel shown while working and a title that follows the state.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public abstract class InternalClassics extends LinearLayout {

    protected final LinearLayout mCenterLayout;
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    protected InternalClassics(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        LayoutParams lpProgress = new LayoutParams(dp(20), dp(20));
        lpProgress.setMarginEnd(dp(10));
        addView(mProgressView, lpProgress);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setOrientation(VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mCenterLayout.addView(mTitleText);
        addView(mCenterLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public View getView() {
        return this;
    }

    /**
     * colors[0] is the background, colors[1] (if given) the text colour.
     */
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    /**
     * Shows the progress wheel (working) or hides it and sets the title.
     */
    protected void show(String title, boolean working) {
        mTitleText.setText(title);
        mProgressView.setVisibility(working ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
