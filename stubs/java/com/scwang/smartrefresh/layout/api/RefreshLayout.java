/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout 1.x
 * (not served by any registry): the calls the app makes on the layout handed to its listeners
 * and header creator.
 */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {

    /**
     * Header/footer colours from colour resources: the first is the background, the second the
     * text colour.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /**
     * True stops pulling up to load more until it is set back to false.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
