package com.talreria.android.base.utils.listener;

/**
 * 功能描述: RecyclerView 的点击事件, 当点击Item时返回
 */
public interface OnItemClickListener<T> {


    /**
     * position is the clicked item's index, and data is that item.
     */
    void onClick(int position, T data);


}
