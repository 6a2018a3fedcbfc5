/*
 * Feeds AdBean items into a banner carousel. Each page shows the ad's title, loads its image
 * through ImageUtils.loadRadius and forwards taps on the image to the callback given at
 * construction.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.youth.banner.adapter.BannerAdapter;
import com.zs.app.carservice.base.utils.ImageUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterBannerLayoutBinding;
import com.zs.app.carservice.enterprise.index.bean.AdBean;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<AdBean, LincHolder<AdapterBannerLayoutBinding>> {

    /**
     * May be null, in which case taps on the image are ignored.
     */
    private final OnValueCallBack<AdBean> onValueCallBack;

    public MyBannerAdapter(List<AdBean> mDatas, OnValueCallBack<AdBean> onValueCallBack) {
        super(mDatas);
        this.onValueCallBack = onValueCallBack;
    }

    @Override
    public LincHolder<AdapterBannerLayoutBinding> onCreateHolder(ViewGroup parent, int viewType) {
        return new LincHolder<>(AdapterBannerLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(LincHolder<AdapterBannerLayoutBinding> holder, AdBean bean, int position, int size) {
        // A null or empty title hides the caption with INVISIBLE, so the caption keeps its space
        // in the layout.
        if (TextUtils.isEmpty(bean.title)) {
            holder.view.tv.setVisibility(View.INVISIBLE);
        } else {
            holder.view.tv.setVisibility(View.VISIBLE);
            holder.view.tv.setText(bean.title);
        }
        // A missing file object or an empty file url still calls loadRadius, but with an empty
        // string instead of a url.
        if (bean.fileObj != null && !TextUtils.isEmpty(bean.fileObj.url)) {
            ImageUtils.loadRadius(bean.fileObj.url, holder.view.iv);
        } else {
            ImageUtils.loadRadius("", holder.view.iv);
        }
        // A tap reaches the callback only when an ad link is set, so an ad with an empty url does
        // nothing when tapped.
        holder.view.iv.setOnClickListener(v -> {
            if (onValueCallBack != null && !TextUtils.isEmpty(bean.url)) {
                onValueCallBack.onCallBack(bean);
            }
        });
    }
}
