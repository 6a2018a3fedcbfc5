/*
 * Builds rounded backgrounds for views, either solid or gradient and optionally bordered, as
 * StateListDrawables, and greys out disabled views. Every setBgr overload fills in defaults and
 * forwards to the full overload, which takes color arrays, a GradientDrawable.Orientation, four
 * corner radii and a stroke. That overload makes one GradientDrawable per state through
 * getDrawableItem and installs the list as the view's background. getBgrList turns a
 * comma-separated color string into the int array those overloads take. getOrientation maps an
 * integer index to an orientation for the overload that takes the orientation as an int.
 */
package com.talreria.android.view;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

public class LincViewTools {
    /**
     * The empty state set matches any state, so an item added with it acts as the fallback.
     */
    public static final int[] def = {};
    public final static int[] pressed = {android.R.attr.state_pressed};
    public final static int[] focused = {android.R.attr.state_focused};
    public final static int[] selected = {android.R.attr.state_selected};
    public final static int[] checkable = {android.R.attr.state_checkable};
    public final static int[] checked = {android.R.attr.state_checked};
    public final static int[] enabled = {android.R.attr.state_enabled};
    public final static int[] window_focused = {android.R.attr.state_window_focused};

    /**
     * Solid color with its own radius for each corner; a stroke color and width of 0 are passed
     * on, so no border is drawn.
     */
    public static void setBgr(View view, int colorDef, float topLeft, float topRight, float bLeft, float bRight) {
        setBgr(view, colorDef, topLeft, topRight, bLeft, bRight, 0, 0);
    }

    /**
     * Wraps the single color in an array, so getDrawableItem takes its solid-color branch and the
     * BL_TR orientation has no effect.
     */
    public static void setBgr(View view, int colorDef, float topLeft, float topRight, float bLeft, float bRight, int strokeColor, float width) {
        setBgr(view, new int[]{colorDef}, null, GradientDrawable.Orientation.BL_TR,
                topLeft, topRight, bLeft, bRight, strokeColor, width);
    }

    public static void setBgr(View view, String colorDef, float topLeft, float topRight, float bLeft, float bRight) {
        setBgr(view, colorDef, topLeft, topRight, bLeft, bRight, 0, 0);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, before the
     * view is changed.
     */
    public static void setBgr(View view, String colorDef, float topLeft, float topRight, float bLeft, float bRight, int strokeColor, float width) {
        setBgr(view, new int[]{Color.parseColor(colorDef)}, null, GradientDrawable.Orientation.BL_TR,
                topLeft, topRight, bLeft, bRight, strokeColor, width);
    }

    public static void setBgr(View view, String colorDef, float radius) {
        setBgr(view, Color.parseColor(colorDef), radius);
    }

    public static void setBgr(View view, int colorDef, float radius) {
        setBgr(view, new int[]{colorDef}, null, GradientDrawable.Orientation.TOP_BOTTOM,
                radius, radius, radius, radius, 0, 0);
    }

    public static void setBgr(View view, String colorDef, String colorPressed, float radius) {
        setBgr(view, Color.parseColor(colorDef), Color.parseColor(colorPressed), radius);
    }

    /**
     * Adding a pressed color makes the full overload also set the view focusable and clickable.
     */
    public static void setBgr(View view, int colorDef, int colorPressed, float radius) {
        setBgr(view, new int[]{colorDef}, new int[]{colorPressed}, GradientDrawable.Orientation.TOP_BOTTOM,
                radius, radius, radius, radius, 0, 0);
    }

    public static void setBgr(View view, int[] colorDef, GradientDrawable.Orientation orientation, float radius) {
        setBgr(view, colorDef, null, orientation,
                radius, radius, radius, radius, 0, 0);
    }

    public static void setBgr(View view, int[] colorDef, GradientDrawable.Orientation orientation, float radius
            , int strokeColor, float width) {
        setBgr(view, colorDef, null, orientation,
                radius, radius, radius, radius, strokeColor, width);
    }

    /**
     * Takes the orientation as an index converted by getOrientation; indexes outside 0 to 7 fall
     * back to TOP_BOTTOM.
     */
    public static void setBgr(View view, int[] colorDef, int[] colorPressed, int orientation, float topLeft, float topRight, float bLeft, float bRight
            , int strokeColor, float width) {
        setBgr(view, colorDef, colorPressed, getOrientation(orientation), topLeft, topRight, bLeft, bRight, strokeColor, width);
    }

    public static void setBgr(View view, int[] colorDef, int[] colorPressedDef, GradientDrawable.Orientation orientation, float topLeft, float topRight, float bLeft, float bRight
            , int strokeColor, float width) {
        // setCornerRadii expects an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, which is why bRight comes before bLeft.
        float[] radius = {topLeft, topLeft, topRight, topRight, bRight, bRight, bLeft, bLeft};
        // The width is truncated to whole pixels, and a positive width under 1, such as 0.5,
        // becomes 0 here and is raised to 1 below so the border still shows.
        int strokeWidth = Float.valueOf(width).intValue();
        if (strokeWidth <= 0 && width > 0) strokeWidth = 1;
        StateListDrawable listDrawable = new StateListDrawable();
        // The pressed item must be added before the default one. StateListDrawable uses the first
        // matching set, and the default set matches every state.
        if (colorPressedDef != null && colorPressedDef.length > 0) {
            listDrawable.addState(pressed, getDrawableItem(orientation, colorPressedDef, radius, strokeWidth, strokeColor));

            // A view that is not clickable does not enter the pressed state on touch, so without
            // these calls the pressed item would not appear.
            view.setFocusable(true);
            view.setClickable(true);
        }

        // This item is the fallback for every other state, disabled included.
        listDrawable.addState(def, getDrawableItem(orientation, colorDef, radius, strokeWidth, strokeColor));

        // Replaces any earlier background, so a later getBgrList call with history set finds a
        // StateListDrawable rather than a ColorDrawable and returns null.
        view.setBackground(listDrawable);
    }

    /**
     * Returns the parsed colors, or null when colors is empty and history is false, or when the
     * current background is not a ColorDrawable. For example "#FF0000,#0000FF" yields two entries,
     * which makes getDrawableItem draw a gradient.
     */
    public static int[] getBgrList(View view, String colors, boolean history) {
        if ("#0".equals(colors)) {
            return new int[]{0};
        }
        try {
            if (!TextUtils.isEmpty(colors)) {
                String[] colorsArray = colors.split(",");
                int[] items = new int[colorsArray.length];
                for (int i = 0; i < colorsArray.length; i++) {
                    // Entries are not trimmed, so a space after a comma makes parseColor throw.
                    items[i] = Color.parseColor(colorsArray[i]);
                }
                return items;
            } else if (history) {
                Drawable backgroundDrawable = view.getBackground();
                if (backgroundDrawable instanceof ColorDrawable) {
                    ColorDrawable drawable = (ColorDrawable) backgroundDrawable;
                    return new int[]{drawable.getColor()};
                }
            }
        } catch (Exception e) {
            // Any parse failure is rethrown unchecked, with the input string and the original
            // exception text in the message.
            throw new RuntimeException(String.format("获取背景颜色[%s]失败%s", colors, e));
        }
        return null;
    }

    private static GradientDrawable getDrawableItem(GradientDrawable.Orientation orientation, int[] colorDef, float[] radius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable;
        // One color gives a solid fill and the stroke is always set; two or more build a gradient
        // along the orientation, and the stroke is set only when its width is positive.
        if (colorDef.length == 1) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colorDef[0]);
            gradientDrawable.setCornerRadii(radius);
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        } else {
            gradientDrawable = new GradientDrawable(orientation, colorDef);
            gradientDrawable.setCornerRadii(radius);
            if (strokeWidth > 0)
                gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Each step from 0 turns the gradient direction 45 degrees clockwise on screen, so 2 runs
     * right to left and 4 bottom to top; any other index gives TOP_BOTTOM.
     */
    private static GradientDrawable.Orientation getOrientation(int index) {
        switch (index) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.TOP_BOTTOM;
    }

    public static void setViewEnable(View view, boolean enabled, boolean reEnabledClick) {
        // Returns early when the view is already in the requested state, so repeated calls do not
        // rebuild the layer paint or the touch listener.
        if (enabled == view.isEnabled()) return;

        view.setEnabled(enabled);

        // Drawing the view through a hardware layer with this paint applies the color matrix to
        // the view and its children; saturation 1 leaves colors unchanged, which restores the view
        // when it is enabled again.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(enabled ? 1 : 0);//禁用时去掉颜色饱和度
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);//禁用时显示为黑白

        // The listener consumes every touch while disabled and passes touches on when enabled; it
        // replaces any touch listener the view already had.
        if (reEnabledClick) view.setOnTouchListener((v, event) -> !enabled);
    }
}
