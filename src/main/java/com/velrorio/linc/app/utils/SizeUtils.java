/*
 * Caches the display metrics in static fields at init and derives pixel sizes from them; until
 * init runs every field is 0.
 */
package com.velrorio.linc.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class SizeUtils {
    public static float density;
    public static float densityDpi;
    public static int width;
    public static int height;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        densityDpi = dm.densityDpi;
        // Width takes the shorter side and height the longer, so a 2400x1080 landscape report
        // still gives width 1080 and height 2400.
        width = Math.min(dm.widthPixels, dm.heightPixels);
        height = Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static String getDir() {
        // A densityDpi of 420 fails the 480 test and passes the 320 test, so it returns xhdpi.
        if (densityDpi >= 640) {
            return "xxxhdpi";
        } else if (densityDpi >= 480) {
            return "xxhdpi";
        } else if (densityDpi >= 320) {
            return "xhdpi";
        } else if (densityDpi >= 240) {
            return "hdpi";
        } else if (densityDpi >= 160) {
            return "mdpi";
        }
        return "idpi";
    }

    public static int getWidth(double scale) {
        return toInt(width, scale);
    }

    public static float getWidthFloat(double scale) {
        return toFloat(width, scale);
    }

    public static int getHeight(double scale) {
        return toInt(height, scale);
    }

    public static int toInt(float dp, double scale) {
        // The cast truncates: width 1080 times scale 0.333 is 359.64, giving 359.
        return (int) (scale * dp);
    }

    public static Float toFloat(double size, double scale) {
        return (float) (scale * size);
    }

    public static int dp(float value) {
        // Adding 0.5 before the cast rounds positive values: 10 at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (value * density + 0.5f);
    }
}
