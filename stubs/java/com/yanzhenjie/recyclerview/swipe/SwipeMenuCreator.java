/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator (yanzhenjie SwipeRecyclerView;
 * the served 1.1.4 is built on the old support library): fills a row's menus by view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
