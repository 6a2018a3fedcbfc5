/*
 * Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator of
 * SmartRefreshLayout 1.x (not served by any registry): builds the footer of every layout that
 * has none (set by BaseLincApp).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
