package com.talreria.android.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with text as a String, HTML text and an unread-count badge mode.
 */
public class LincTextView extends AppCompatTextView {

    public LincTextView(Context context) {
        super(context);
    }

    public LincTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String text() {
        return getText().toString();
    }

    /**
     * Shows the HTML (for example font colour tags); null shows nothing.
     */
    public void setHtml(String html) {
        if (html == null) {
            setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flagged fromHtml overload only exists from API 24.
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(html));
        }
    }

    /**
     * Badge: hidden at 0 or below, otherwise shows the count.
     */
    public void setUnReadCount(int count) {
        if (count <= 0) {
            setVisibility(View.GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }
}
