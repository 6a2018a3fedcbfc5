/*
 * Shows a centered toast with black text on a white rounded background, first cancelling toasts it
 * showed earlier so only the newest stays. Shown toasts go into a static list; from API 30 each
 * removes itself once hidden. It needs LincUtilsApp.init to have run for the context and screen
 * density.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MyToast {
    /**
     * On API levels below 30 nothing removes entries from this list.
     */
    private static final List<Toast> list = new ArrayList<>();

    /**
     * 快速简单粗暴弹出toast
     */
    public static void showToast(String msg) {
        new MyToast().show(msg);
    }

    /**
     * 快速简单粗暴弹出长toast
     */
    public static void showLongToast(String msg) {
        new MyToast().show(true, msg);
    }

    private MyToast() {
    }

    private TextView getView(String msg) {
        // 12 dp is used for both the padding and every corner radius.
        int length = SizeUtils.dp(12);
        Context context = LincUtilsApp.getContext();
        TextView tv = new TextView(context);
        tv.setPadding(length, length, length, length);
        tv.setTextColor(Color.BLACK);
        tv.setElevation(5);
        // Eight values, an x and a y radius for each of the four corners.
        float[] radius = new float[]{length, length, length, length, length, length, length, length};
        // Two equal colors give a solid white fill.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        gradientDrawable.setCornerRadii(radius);
        tv.setBackground(gradientDrawable);
        tv.setText(msg);
        return tv;
    }


    public void show(String text) {
        show(false, text);
    }

    public void show(boolean longToast, String text) {
        try {
            // Cancels every earlier toast; the list itself is not cleared here.
            if (!list.isEmpty()) {
                for (Toast toast : list) {
                    toast.cancel();
                }
            }
            // Empty or null text only cancels earlier toasts and shows nothing new.
            if (!TextUtils.isEmpty(text)) {
                TextView textView = getView(text);
                Toast toast = new Toast(LincUtilsApp.getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);//位置设置成居中，x,y轴偏移量是0
                toast.setView(textView);
                toast.setDuration(longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
                list.add(toast);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Toast callbacks exist from API 30; this one unregisters itself and drops the
                    // toast's list entry once it is hidden.
                    toast.addCallback(new Toast.Callback() {
                        @Override
                        public void onToastHidden() {
                            toast.removeCallback(this);
                            list.remove(toast);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // If the custom view fails, falls back to a plain long toast with the same text.
            Toast.makeText(LincUtilsApp.getContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
