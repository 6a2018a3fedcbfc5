/*
 * Extends ListBean with a total page count; isNotEmpty forwards to isNoEmpty.
 */
package com.zs.app.carservice.base.bean;

/**
 * 分页数据
 */
public class PageBean<T> extends ListBean<T> {
    //总页数，页码从1开始，页码>=totalPage时没有更多数据
    public int totalPage;

    public boolean isNotEmpty() {
        return isNoEmpty();
    }
}
