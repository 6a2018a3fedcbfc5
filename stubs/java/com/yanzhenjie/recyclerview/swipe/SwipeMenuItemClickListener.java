/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener (yanzhenjie
 * SwipeRecyclerView; the served 1.1.4 is built on the old support library), in the two-argument
 * form BaseActivity.createRvSwipeImg uses.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
