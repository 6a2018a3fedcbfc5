/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge (yanzhenjie SwipeRecyclerView;
 * the served 1.1.4 is built on the old support library): handed to the click listener, closes the
 * open menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView recyclerView;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void closeMenu() {
        recyclerView.closeMenu();
    }
}
