/*
 * Base fragment bound through a ViewBinding that mirrors BaseActivity's paging helper, so list
 * fragments finish a page load the same way activities do. setPageCallBackUI dismisses the loading
 * dialog before handing the result to ComUtils.
 */
package com.zs.app.carservice.base.ui;

import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.base.ui.BaseLincFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.utils.ComUtils;

public abstract class BaseFragment<B extends ViewBinding> extends BaseLincFragment<B> {

    protected <T> void setPageCallBackUI(int index, boolean httpResult, String msg, PageBean<T> pageBean, SmartRefreshLayout smartRefreshLayout,
                                         LincAdapter<T, ?> adapter, Runnable runnable) {
        closeLoadingDialog();
        ComUtils.setPageCallBackUI(index, httpResult, msg, pageBean, smartRefreshLayout, adapter, runnable);
    }


}
