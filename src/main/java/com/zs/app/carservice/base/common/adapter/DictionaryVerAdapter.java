/*
 * Lists Dictionary entries vertically, each as a padded text row above a divider line, and marks
 * one entry as chosen. A tap stores that entry's id and rebinds every row, so the chosen row turns
 * blue and all others turn gray.
 */
package com.zs.app.carservice.base.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.bean.Dictionary;

/**
 * <p>ClassName:DictionaryVerAdapter</p>
 */
public class DictionaryVerAdapter extends LincAdapter<Dictionary, DictionaryVerAdapter.MyDictionaryVerViewBinding> {

    /**
     * Id of the chosen entry, or -1 before any tap. Matching by id rather than by position keeps
     * the mark on the same entry when rows move.
     */
    private int selectId = -1;

    @Override
    protected MyDictionaryVerViewBinding createView(Context context, ViewGroup parent) {
        return new MyDictionaryVerViewBinding(context);
    }

    @Override
    protected void onBindViewHolder(LincHolder<MyDictionaryVerViewBinding> holder, Dictionary data, int holderPosition) {
        // On every bind the divider and the row position are handed to the base adapter's
        // setAutoHideLine.
        setAutoHideLine(holder.view.line, holderPosition);
        holder.view.tv.setText(data.name);
        if (selectId == data.id) {
            holder.view.tv.setTextColor(Color.BLUE);
        } else {
            holder.view.tv.setTextColor(Color.GRAY);
        }
    }

    @Override
    protected void onItemClickCallBack(Dictionary data, int position) {
        super.onItemClickCallBack(data, position);
        this.selectId = data.id;
        // The position of the previously chosen row is not stored, so only a full refresh clears
        // its blue color.
        notifyDataSetChanged();
    }

    protected final static class MyDictionaryVerViewBinding implements ViewBinding {
        final LinearLayout root;
        final TextView tv;
        final View line;

        public MyDictionaryVerViewBinding(Context context) {
            // Root is a vertical LinearLayout holding the text view (12dp padding) above the
            // divider.
            root = ViewBuilder.linBuilder12(context).createLinVer();
            tv = ViewBuilder.linBuilder12(context).pad(SizeUtils.dp(12f)).createTextView();
            root.addView(tv);
            line = ViewBuilder.createLine(context);
            root.addView(line);
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }

}
