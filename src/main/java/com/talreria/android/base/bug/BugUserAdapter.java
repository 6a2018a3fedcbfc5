/*
 * Grid adapter for JSON group items. Each cell shows the item's "name", and the cell at
 * selectIndex is drawn bold with a darker, white-bordered background. The selection moves either
 * by a tap or through setSelectId matched on "id", and both paths redraw only the old and new
 * positions.
 */
package com.talreria.android.base.bug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;

class BugUserAdapter extends LincAdapter<JSONObject, BugUserAdapter.MyViewBinding> {

    /**
     * Pixel sizes computed on the first createView, with radius 0 meaning not yet set.
     */
    private int radius;
    private int border;

    @Override
    protected MyViewBinding createView(Context context, ViewGroup parent) {
        if (radius == 0) {
            radius = SizeUtils.dp(5f);
            border = SizeUtils.dp(1f);
        }
        return new MyViewBinding(context);
    }

    /**
     * Position in the data, not a group id; -1 means nothing is selected.
     */
    private int selectIndex = -1;

    /**
     * Finds the first item whose "id" matches; if none matches, the selection is unchanged. For
     * example, if 2 is selected and item 5 matches, rows 2 and 5 are redrawn.
     */
    public void setSelectId(int id) {
        if (isEmpty()) return;
        for (int i = 0; i < dataCount(); i++) {
            if (getItem(i).getIntValue("id") == id) {
                int oldIndex = selectIndex;
                selectIndex = i;
                if (oldIndex != -1)
                    notifyItemChanged(oldIndex);
                notifyItemChanged(selectIndex);
                break;
            }
        }
    }

    @Override
    protected void onBindViewHolder(LincHolder<MyViewBinding> holder, JSONObject item, int position) {
        holder.view.tv.setText(item.getString("name"));
        // Both branches set the bold flag and the background, because a recycled holder keeps the
        // previous row's look.
        if (position == selectIndex) {
            holder.view.tv.getPaint().setFakeBoldText(true);
            LincViewTools.setBgr(holder.itemView, Color.parseColor("#80000000"), radius, radius, radius, radius, Color.WHITE, border);
        } else {
            holder.view.tv.getPaint().setFakeBoldText(false);
            LincViewTools.setBgr(holder.itemView, Color.parseColor("#50000000"), radius, radius, radius, radius, Color.WHITE, 0f);
        }
    }

    @Override
    protected void onItemClickCallBack(JSONObject item, int position) {
        // The base callback runs first, which in BugActivity saves the group, and then the
        // highlight moves.
        super.onItemClickCallBack(item, position);
        int oldIndex = selectIndex;
        selectIndex = position;
        if (oldIndex != -1)
            notifyItemChanged(oldIndex);
        notifyItemChanged(selectIndex);
    }

    /**
     * The TextView itself is the cell root.
     */
    protected final static class MyViewBinding implements ViewBinding {

        final TextView tv;

        public MyViewBinding(Context context) {
            int p10 = SizeUtils.dp(10f);
            int m5 = SizeUtils.dp(5f);
            tv = ViewBuilder.linBuilder12(context).pad(0, p10, 0, p10).mar(m5).createTextView();
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
        }

        @NonNull
        @Override
        public View getRoot() {
            return tv;
        }
    }

}
