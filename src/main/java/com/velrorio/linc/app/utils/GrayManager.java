/*
 * Turns a view, including its children, gray or back to full color by drawing it into a hardware
 * layer whose paint carries a saturation color filter; one lazily created instance is shared.
 */
package com.velrorio.linc.app.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GrayManager {

    private static GrayManager instance = null;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static GrayManager get() {
        if (GrayManager.instance == null) {
            GrayManager.instance = new GrayManager();
        }
        return GrayManager.instance;
    }

    private GrayManager() {
    }

    //设置黑白
    public void setGray(View view) {
        set(view, true);
    }

    //去除黑白
    public void setNormal(View view) {
        set(view, false);
    }

    // 核心方法
    private void set(View view, boolean gray) {
        if (view == null) {
            return;
        }

        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all color, and 1 leaves colors unchanged.
        cm.setSaturation(gray ? 0.0f : 1.0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // setNormal keeps the hardware layer and only swaps in an identity matrix.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
