package com.talreria.android.view;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * Root for pages laid out under a transparent status bar: the top stays under the bar, while the
 * bottom inset (soft keyboard, navigation bar) becomes bottom padding, so inputs stay above the
 * keyboard.
 */
public class FitInputRelLayout extends RelativeLayout {

    public FitInputRelLayout(Context context) {
        super(context);
        setFitsSystemWindows(true);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
