package com.talreria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose text() gives the input as a String.
 */
public class LincEditText extends AppCompatEditText {

    public LincEditText(Context context) {
        super(context);
    }

    public LincEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LincEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String text() {
        return getText() == null ? "" : getText().toString();
    }
}
