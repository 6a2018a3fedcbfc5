/*
 * Base for centred dialogs built from a view binding supplied by the subclass. The constructor
 * applies the baseDialogStyle theme, calls setView and sets the binding root as content. Three
 * show variants each show the dialog first and then adjust the window: a width from the smaller of
 * SizeUtils.width and SizeUtils.height less a dp margin, a width from SizeUtils.width less a
 * chosen dp value, or an explicit width and height.
 */
package com.velrorio.linc.app.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrorio.linc.app.utils.R;
import com.velrorio.linc.app.utils.SizeUtils;

/**
 * 居中Dialog显示
 */
public abstract class BaseDialog<B extends ViewBinding> extends Dialog {

    protected final B binding;

    /**
     * Invoked from the base constructor before subclass fields are initialized, so it may only use
     * its context argument.
     */
    protected abstract B setView(Context context);


    public BaseDialog(@NonNull Context context) {
        super(context, R.style.baseDialogStyle);
        binding = setView(context);
        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Using the smaller dimension keeps the width the same in both orientations. If
        // SizeUtils.width is 1080, height is 2340 and dp(60.0F) returns 180, the width becomes
        // 1080 - 180 = 900; height is left as the window already had it.
        int min = Math.min(SizeUtils.width, SizeUtils.height);
        attributes.width = min - SizeUtils.dp(60.0F);
        getWindow().setAttributes(attributes);
    }

    /**
     * The argument goes through SizeUtils.dp before being subtracted from SizeUtils.width, so it
     * is treated as a dp amount; height is unchanged.
     */
    public void show(float px) {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = SizeUtils.width - SizeUtils.dp(px);
        getWindow().setAttributes(attributes);
    }

    /**
     * w and h are written to the window as given, so WindowManager constants such as WRAP_CONTENT
     * also work.
     */
    public void show(int w, int h) {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = w;
        attributes.height = h;
        getWindow().setAttributes(attributes);
    }

}
