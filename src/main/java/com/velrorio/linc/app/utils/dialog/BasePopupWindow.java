/*
 * Base for popup windows anchored to a view, with content from a subclass-supplied view binding.
 * The constructor makes the popup focusable and dismissable by outside touches, builds the binding
 * through setContent and sets its root as content. show() drops the popup below the anchor. Two
 * helpers let subclasses hide the soft keyboard or raise it for an EditText.
 */
package com.velrorio.linc.app.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public abstract class BasePopupWindow<B extends ViewBinding> extends PopupWindow {

    /**
     * The anchor's context; it is assigned before setContent is called, so subclasses can rely on
     * it there.
     */
    protected final Context context;
    protected final B binding;
    /**
     * The anchor view, kept for show().
     */
    protected final View view;

    /**
     * Called from the base constructor before subclass fields are initialized.
     */
    protected abstract B setContent(Context context);

    public BasePopupWindow(View anchor) {
        super(anchor.getContext());
        this.view = anchor;
        this.context = anchor.getContext();
        // A non-null background is set together with setOutsideTouchable so that touches outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable lets the popup take key and text input, so an EditText inside it can receive
        // the keyboard.
        setFocusable(true);
        binding = setContent(context);
        setContentView(binding.getRoot());
    }

    public void show() {
        showAsDropDown(view);
    }

    /**
     * Does nothing unless the context is an Activity, since only an Activity can report the
     * currently focused view.
     */
    protected void hideKeyboard() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // 获取当前焦点
                View currentFocus = activity.getCurrentFocus();

                // Without a focused view there is no window token to hide the keyboard from, so
                // the step is skipped.
                if (currentFocus != null) {
                    // 隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);

                    // 清除焦点
                    if (activity.getCurrentFocus() != null) {
                        // Focus is re-read after hiding rather than reusing currentFocus, and the
                        // view still focused at that point is the one cleared.
                        activity.getCurrentFocus().clearFocus();
                    }
                }
            }

        }
    }

    /**
     * Focus is requested at once, but showSoftInput is posted 300 ms later on the EditText so it
     * runs after the focus change and pending layout are handled.
     */
    protected void showKeyBoard(EditText editText) {
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }, 300);
    }

}
