/*
 * Plain LinearLayout subclass adding no behaviour; its two constructors allow creation both in
 * code and from XML layouts.
 */
package com.talreria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LincLinearLayout extends LinearLayout {

    public LincLinearLayout(Context context) {
        super(context);
    }

    public LincLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
