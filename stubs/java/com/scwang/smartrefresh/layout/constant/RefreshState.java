/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState of SmartRefreshLayout 1.x
 * (not served by any registry): the states the stand-in SmartRefreshLayout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
