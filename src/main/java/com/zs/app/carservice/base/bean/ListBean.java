/*
 * Wraps a list; isNoEmpty is true only when that list is non-null and has items.
 */
package com.zs.app.carservice.base.bean;

import java.util.List;

public class ListBean<T> {
    public List<T> list;


    public boolean isNoEmpty() {
        return list != null && !list.isEmpty();
    }
}
