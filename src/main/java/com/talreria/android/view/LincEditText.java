package com.talreria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose text() gives the input as a String.
 */
public class LincEditText extends AppCompatEditText {

    public LincEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String text() {
        return getText() == null ? "" : getText().toString();
    }
}
