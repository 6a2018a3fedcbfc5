/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenu (yanzhenjie SwipeRecyclerView; the
 * served 1.1.4 is built on the old support library): the items on one side of a row.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
