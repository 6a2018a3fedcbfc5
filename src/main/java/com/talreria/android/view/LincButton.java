/*
 * AppCompatButton subclass with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.talreria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LincButton extends AppCompatButton {

    public LincButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
