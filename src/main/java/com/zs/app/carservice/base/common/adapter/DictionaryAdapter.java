/*
 * Shows Dictionary entries as rounded text chips in one of three modes set by the factory methods:
 * display only, single choice and multiple choice. Taps reach onItemClickCallBack, which updates
 * the selection state for the mode and asks for the affected rows to be rebound. onBindViewHolder
 * then paints each chip highlighted or plain. Single choice is kept as a row position and read
 * back by getSelectItem. Multiple choice is kept as a list of items and read back as ids by
 * getSelect.
 */
package com.zs.app.carservice.base.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.tools.MyDrawable;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.bean.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>ClassName:DictionaryAdapter</p>
 */
public class DictionaryAdapter extends LincAdapter<Dictionary, DictionaryAdapter.MyViewBinding> {

    public static DictionaryAdapter display() {
        return new DictionaryAdapter(0);
    }

    public static DictionaryAdapter single() {
        return new DictionaryAdapter(1);
    }

    public static DictionaryAdapter multiple() {
        return new DictionaryAdapter(2);
    }

    /**
     * Mode code: 0 display, 1 single, 2 multiple. In mode 0 onItemClickCallBack only calls super
     * and changes no selection state.
     */
    private final int type;
    private final List<Dictionary> selectList = new ArrayList<>();
    /**
     * Position of the chosen row in single mode; -1 means nothing has been chosen yet.
     */
    private int selectIndex = -1;

    private DictionaryAdapter(int type) {
        this.type = type;
    }

    @Override
    protected MyViewBinding createView(Context context, ViewGroup parent) {
        return new MyViewBinding(context);
    }

    @Override
    protected void onBindViewHolder(LincHolder<MyViewBinding> holder, Dictionary data, int holderPosition) {
        holder.view.tv.setText(data.name);
        // Both selection checks paint the same highlighted style. Membership uses List.contains,
        // so it follows Dictionary's equals.
        if (selectList.contains(data)) {
            MyDrawable.instance().back(Color.parseColor("#F1F9FF")).backBorder(Color.parseColor("#2A9DFF"), 1).fore(Color.parseColor("#2A9DFF")).backRadius(SizeUtils.dp(14f)).into(holder.view.tv);
        } else if (selectIndex == holderPosition) {
            MyDrawable.instance().back(Color.parseColor("#F1F9FF")).backBorder(Color.parseColor("#2A9DFF"), 1).fore(Color.parseColor("#2A9DFF")).backRadius(SizeUtils.dp(14f)).into(holder.view.tv);
        } else {
            MyDrawable.instance().back(Color.parseColor("#F7F7F7")).fore(Color.parseColor("#666666")).backRadius(SizeUtils.dp(14f)).into(holder.view.tv);
        }
    }

    @Override
    protected void onItemClickCallBack(Dictionary data, int position) {
        super.onItemClickCallBack(data, position);
        if (type == 1) {
            // The previous row is refreshed too so its highlight is cleared. For example, moving
            // from row 2 to row 5 rebinds rows 2 and 5, while the first tap (old = -1) only
            // rebinds the new row.
            int old = selectIndex;
            selectIndex = position;
            if (old != -1) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectIndex);
        } else if (type == 2) {
            // Tapping a chosen item again removes it, so each tap toggles that item.
            if (selectList.contains(data)) {
                selectList.remove(data);
            } else {
                selectList.add(data);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the ids in the order the items were chosen, or an empty list when nothing is chosen;
     * only mode 2 ever fills the list.
     */
    public List<Integer> getSelect() {
        List<Integer> select = new ArrayList<>();
        for (Dictionary dictionary : selectList) {
            select.add(dictionary.id);
        }
        return select;
    }

    /**
     * Returns null until a row is chosen. The item is looked up by the stored position, so the
     * result is whatever item sits at that position in the current data.
     */
    public Dictionary getSelectItem() {
        if (selectIndex < 0) {
            return null;
        } else {
            return getItem(selectIndex);
        }
    }

    protected final static class MyViewBinding implements ViewBinding {
        final TextView tv;

        public MyViewBinding(Context context) {
            // The TextView alone is the row root, with padding of 12.5dp horizontally and 7.5dp
            // vertically; mar receives the vertical value.
            int padH = SizeUtils.dp(12.5f);
            int padV = SizeUtils.dp(7.5f);
            tv = ViewBuilder.linBuilder12(context).mar(padV).pad(padH, padV, padH, padV).createTextView();
            tv.setGravity(Gravity.CENTER);
        }

        @NonNull
        @Override
        public View getRoot() {
            return tv;
        }
    }

}
