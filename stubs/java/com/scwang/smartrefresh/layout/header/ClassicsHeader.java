/*
 * Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader of SmartRefreshLayout 1.x
 * (not served by any registry): a title that follows the pull, a progress wheel while refreshing
 * and, unless setEnableLastTime(false), the time of the last refresh.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    private final TextView mLastUpdateText;
    private final SimpleDateFormat mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        super(context);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setText(mLastUpdateFormat.format(new Date()));
        mCenterLayout.addView(mLastUpdateText);
        show("下拉可以刷新", false);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        super.setPrimaryColors(colors);
        if (colors.length > 1) {
            mLastUpdateText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            case RefreshFinish:
                show("刷新完成", false);
                mLastUpdateText.setText(mLastUpdateFormat.format(new Date()));
                break;
            default:
                break;
        }
    }
}
