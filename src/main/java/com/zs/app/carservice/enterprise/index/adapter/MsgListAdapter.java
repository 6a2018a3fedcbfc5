/*
 * Binds rows of a message list. Each MsgListBean's title is rendered as HTML into the content
 * view. Its message type sets the icon, the title text and whether the arrow shows, and its read
 * state toggles a red dot. Item clicks go through the base adapter's callback, and the clicked
 * position is kept so a caller can read it back through getClickIndex.
 */
package com.zs.app.carservice.enterprise.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.enterprise.databinding.AdapterMsgListLayoutBinding;
import com.zs.app.carservice.enterprise.index.bean.MsgListBean;

public class MsgListAdapter extends LincAdapter<MsgListBean, AdapterMsgListLayoutBinding> {

    /**
     * Position of the last clicked row. It stays -1 until a row is clicked and is only written in
     * onItemClickCallBack.
     */
    private int clickIndex = -1;

    public int getClickIndex() {
        return this.clickIndex;
    }

    @Override
    protected AdapterMsgListLayoutBinding createView(Context context, ViewGroup parent) {
        // Passing false leaves attaching the row to parent to the list rather than to the
        // inflater.
        return AdapterMsgListLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterMsgListLayoutBinding> holder, MsgListBean bean, int i) {
        holder.view.tvContent.setHtml(bean.title);
        if (bean.messageTypeObj != null) {
            holder.view.tvTitle.setText(bean.messageTypeObj.name);
            // The icon is made visible again first because a recycled row may have been hidden by
            // the default or null branch during an earlier bind.
            holder.view.iv.setVisibility(View.VISIBLE);
            // Type ids 3, 8 and 9 show the arrow, while 6 and 7 hide it, and each id sets its own
            // icon. For example, id 6 gives the icon_yueyujin image with no arrow.
            switch (bean.messageTypeObj.id) {
                case 3:
                    holder.view.iv.setImageResource(R.mipmap.icon_tongzhigongg);
                    holder.view.ivArrow.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.view.iv.setImageResource(R.mipmap.icon_yueyujin);
                    holder.view.ivArrow.setVisibility(View.INVISIBLE);
                    break;
                case 7:
                    holder.view.iv.setImageResource(R.mipmap.icn_chongzhichenggong);
                    holder.view.ivArrow.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    holder.view.iv.setImageResource(R.mipmap.icon_huodongxiaoxi);
                    holder.view.ivArrow.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    holder.view.iv.setImageResource(R.mipmap.icon_kaipiaochengg);
                    holder.view.ivArrow.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.view.iv.setVisibility(View.INVISIBLE);
                    holder.view.ivArrow.setVisibility(View.INVISIBLE);
                    // An unknown type also blanks the content text that was just set from the
                    // title, while the title view keeps the type name.
                    holder.view.tvContent.setText("");
                    break;
            }
        } else {
            // Without a type, the row hides both images and clears the title, but the content
            // still shows the HTML title.
            holder.view.iv.setVisibility(View.INVISIBLE);
            holder.view.ivArrow.setVisibility(View.INVISIBLE);
            holder.view.tvTitle.setText("");
        }
        // The red dot shows only for read state id 1. A missing read state fails the check and
        // hides the dot.
        holder.view.ivRed.setVisibility(bean.readStateObj != null && bean.readStateObj.id == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.view.tvTime.setText(bean.createTime);
    }

    @Override
    protected void onItemClickCallBack(MsgListBean bean, int index) {
        super.onItemClickCallBack(bean, index);
        // The index is stored after super runs, so code running inside the base callback still
        // gets the previous value from getClickIndex.
        this.clickIndex = index;
    }
}
