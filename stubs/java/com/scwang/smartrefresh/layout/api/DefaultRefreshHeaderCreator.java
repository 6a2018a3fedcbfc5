/*
 * Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator of
 * SmartRefreshLayout 1.x (not served by any registry): builds the header of every layout that
 * has none (set by BaseLincApp).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
