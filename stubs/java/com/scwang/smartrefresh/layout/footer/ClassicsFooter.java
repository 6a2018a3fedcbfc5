/*
 * Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter of SmartRefreshLayout 1.x
 * (not served by any registry): a title that follows the pull and a progress wheel while
 * loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        show("上拉加载更多", false);
    }

    /**
     * Size of the progress wheel in dp.
     */
    public ClassicsFooter setDrawableSize(float dp) {
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                show("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                show("释放立即加载", false);
                break;
            case Loading:
                show("正在加载...", true);
                break;
            case LoadFinish:
                show("加载完成", false);
                break;
            default:
                break;
        }
    }
}
