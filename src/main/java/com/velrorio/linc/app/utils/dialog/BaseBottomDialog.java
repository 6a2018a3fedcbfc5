/*
 * Base for dialogs whose content is a view binding and that open at the bottom of the window. The
 * constructor asks the subclass for its binding, installs its root as content and gives it a
 * rounded white background drawable. Showing sets bottom gravity, a width of SizeUtils.width and a
 * caller-chosen height on the window.
 */
package com.velrorio.linc.app.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrorio.linc.app.utils.R;
import com.velrorio.linc.app.utils.SizeUtils;

/**
 * 底部弹出Dialog
 */
public abstract class BaseBottomDialog<B extends ViewBinding> extends Dialog {

    /**
     * Set once in the constructor from setView; subclasses use it to reach their views.
     */
    protected final B binding;

    /**
     * Called from the base constructor, before the subclass's own field initializers and
     * constructor body run, so implementations must not depend on subclass instance fields.
     */
    protected abstract B setView(Context context);

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.BottomFullDialog);
        binding = setView(context);
        setContentView(binding.getRoot());
        // Applied after setContentView so the background goes onto the root that is actually
        // shown.
        binding.getRoot().setBackgroundResource(R.drawable.dialog_style_white_container_10dp);
    }

    @Override
    public void show() {
        // Defaults to a height that wraps the content.
        show(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * super.show() runs first, then gravity and size are written to the window; height is any
     * WindowManager value, for example MATCH_PARENT for a full-height sheet.
     */
    public void show(int height) {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = SizeUtils.width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
    }


}
