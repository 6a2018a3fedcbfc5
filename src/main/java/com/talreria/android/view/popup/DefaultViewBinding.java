/*
 * Builds an item view in code for use as a popup row binding: a LinearLayout root holding a black,
 * centered TextView followed by a line view from ViewBuilder.createLine. getRoot returns that
 * root, which a SimpleSingleHolder can wrap.
 */
package com.talreria.android.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.view.tools.ViewBuilder;

/**
 * Default item view: a centered text followed by a divider line.
 */
public class DefaultViewBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView tv;

    public DefaultViewBinding(Context context) {
        root = ViewBuilder.linBuilder12(context).createLinVer();
        // The text starts as null and is set later by whoever binds the row.
        tv = ViewBuilder.builder12(context).mar(0, 1, 0, 0).pad(25, 25, 25, 25).createTextView(null, Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        root.addView(tv);
        root.addView(ViewBuilder.createLine(context));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
