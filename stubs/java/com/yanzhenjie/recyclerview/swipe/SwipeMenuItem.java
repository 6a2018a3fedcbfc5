/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuItem (yanzhenjie SwipeRecyclerView; the
 * served 1.1.4 is built on the old support library): one item of a row's swipe menu, with the
 * setters BaseActivity.createRvSwipeImg uses.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {

    private int width;
    private int height;
    private int image;

    public SwipeMenuItem(Context context) {
    }

    /** Width in px. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    /** Height in px, or ViewGroup.LayoutParams.MATCH_PARENT for the row's height. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /** Image resource drawn in the middle of the item, or 0 for none. */
    public SwipeMenuItem setImage(int image) {
        this.image = image;
        return this;
    }

    public int getImage() {
        return image;
    }

    /**
     * Share of free menu width in the library's layout; the menu here is exactly as wide as its
     * items, so there is none to share.
     */
    public SwipeMenuItem setWeight(int weight) {
        return this;
    }
}
