package com.zs.app.carservice.base.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageBean<T> {
    public List<T> list;
    //总页数，页码从1开始，页码>=totalPage时没有更多数据
    public int totalPage;

    /**
     * True only when list is non-null and holds at least one element.
     */
    public boolean isNotEmpty() {
        return list != null && !list.isEmpty();
    }
}
