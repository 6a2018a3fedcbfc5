/*
 * Holds an item view for RecyclerView, keeping the ViewBinding it came from so bind code can reach
 * the child views.
 */
package com.talreria.android.view.popup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding support holder
 */
public class SimpleSingleHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    public V binding;

    public SimpleSingleHolder(@NonNull V binding) {
        // The holder's itemView is the binding's root.
        super(binding.getRoot());
        this.binding = binding;
    }

    // not support binding
    public SimpleSingleHolder(View itemView) {
        super(itemView);
        binding = null;
    }
}
