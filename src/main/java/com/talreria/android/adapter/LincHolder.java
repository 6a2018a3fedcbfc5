/*
 * ViewHolder that keeps a ViewBinding next to its root view, so bind code reaches child views
 * through holder.view; the View-only constructor leaves view null.
 */
package com.talreria.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class LincHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    public V view;

    public LincHolder(V view) {
        super(view.getRoot());
        this.view = view;
    }

    public LincHolder(View view) {
        super(view);
    }

}
