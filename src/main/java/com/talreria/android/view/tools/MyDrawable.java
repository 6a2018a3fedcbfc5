/*
 * Builds text colors and rounded, bordered background drawables for Android views through a
 * chained builder. instance() makes a fresh builder, the fore and back methods record settings
 * into one ForeStyle and one BackStyle, and into() or get() turns those settings into drawables.
 * In every color field Integer.MAX_VALUE means "not set", so passing that exact value is read as
 * no color. into() styles a TextView's text and replaces the view's background, while get() only
 * builds and returns a StateListDrawable, or null when no background color was given.
 */
package com.talreria.android.view.tools;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

public class MyDrawable {

    /**
     * Each builder owns its own style objects, and settings accumulate in them until into() or
     * get() reads them.
     */
    private final ForeStyle foreStyle = new ForeStyle();
    private final BackStyle backStyle = new BackStyle();

    /**
     * Private, so instance() is the only way to get a builder.
     */
    private MyDrawable() {
    }

    public static MyDrawable instance() {
        return new MyDrawable();
    }

    /**
     * Sets only the normal text color; the select color stays unset, so into() applies one plain
     * color.
     */
    public MyDrawable fore(int colorNormal) {
        foreStyle.setColor(colorNormal);
        return this;
    }

    /**
     * The string goes through colorParse, so text it cannot parse becomes light gray.
     */
    public MyDrawable fore(String colorNormal) {
        foreStyle.setColor(colorNormal);
        return this;
    }

    /**
     * With both colors set, into() gives the text one color when not pressed and the other when
     * pressed.
     */
    public MyDrawable fore(int colorNormal, int colorSelect) {
        foreStyle.setColor(colorNormal, colorSelect);
        return this;
    }

    public MyDrawable fore(String colorNormal, String colorSelect) {
        foreStyle.setColor(colorNormal, colorSelect);
        return this;
    }

    /**
     * Java picks fore(int) for one int and fore(int, int) for two, so this is reached only with
     * zero, three or more ints or an explicit int[]; into() draws a text gradient only for exactly
     * two, so a gradient needs fore(new int[]{a, b}).
     */
    public MyDrawable fore(int... color) {
        foreStyle.setColors(color);
        return this;
    }

    /**
     * Radii are stored unscaled; into() and get() multiply by 1.6, so a radius of 10 becomes 16f.
     */
    public MyDrawable backRadius(int radius) {
        backStyle.setRadius(radius);
        return this;
    }

    /**
     * Arguments come top-left, top-right, bottom-left, bottom-right; into() reorders them
     * clockwise for GradientDrawable.
     */
    public MyDrawable backRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        backStyle.setRadius(topLeft, topRight, bottomLeft, bottomRight);
        return this;
    }

    /**
     * Sets the solid background color used when no color list is set.
     */
    public MyDrawable back(int colorNormal) {
        backStyle.setColor(colorNormal);
        return this;
    }

    public MyDrawable back(String colorNormal) {
        backStyle.setColor(colorNormal);
        return this;
    }

    public MyDrawable back(int colorNormal, int colorSelect) {
        backStyle.setColor(colorNormal, colorSelect);
        return this;
    }

    /**
     * One int resolves to back(int) and two to back(int, int), so this runs with zero or three or
     * more ints or an int[]; an empty list counts as unset in into().
     */
    public MyDrawable back(int... color) {
        backStyle.setColors(color);
        return this;
    }

    /**
     * The orientation stays on the BackStyle and applies to any later color list; it starts as
     * TOP_BOTTOM.
     */
    public MyDrawable back(GradientDrawable.Orientation orientation, int... color) {
        backStyle.setOrientation(orientation);
        backStyle.setColors(color);
        return this;
    }

    /**
     * The border is drawn only on solid backgrounds; the color-list background ignores it.
     */
    public MyDrawable backBorder(int colorNormal, int borderWidth) {
        backStyle.setBorderColor(colorNormal, borderWidth);
        return this;
    }

    public MyDrawable backBorder(String colorNormal, int borderWidth) {
        backStyle.setBorderColor(colorNormal, borderWidth);
        return this;
    }

    /**
     * Styles text only when the view is a TextView; the background part below runs for any view.
     */
    public void into(View v) {
        if (v instanceof TextView) {
            // The shader runs vertically from 0 to the text size in pixels and CLAMP repeats the
            // end colors beyond it; e.g. at 42 px the blend happens over the first 42 px.
            if (foreStyle.colors != null && foreStyle.colors.length == 2) {
                TextView tv = (TextView) v;
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, tv.getPaint().getTextSize(), foreStyle.colors[0], foreStyle.colors[1], Shader.TileMode.CLAMP);
                tv.getPaint().setShader(linearGradient);
                v.invalidate();
            } else {
                // Adopts the view's current text color as the normal one; this writes it into the
                // builder, so later into() calls on other views use it too.
                if (foreStyle.normalColor == Integer.MAX_VALUE)
                    foreStyle.setColor(((TextView) v).getCurrentTextColor());

                if (foreStyle.selectColor == Integer.MAX_VALUE) {
                    ((TextView) v).setTextColor(foreStyle.normalColor);
                } else {
                    // The first matching state set wins: not pressed gives the normal color,
                    // pressed gives the select color.
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_pressed},
                                    new int[]{android.R.attr.state_pressed},
                            },
                            new int[]{
                                    foreStyle.normalColor, foreStyle.selectColor,
                            }
                    );
                    ((TextView) v).setTextColor(colorStateList);
                }
            }
        }

        // Each stored radius is scaled by 1.6, e.g. 5 becomes 8f.
        float topLeft = toFloat(1.6, backStyle.topLeft);
        float topRight = toFloat(1.6, backStyle.topRight);
        float bottomLeft = toFloat(1.6, backStyle.bottomLeft);
        float bottomRight = toFloat(1.6, backStyle.bottomRight);

        // GradientDrawable wants an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, hence each value twice.
        float[] radius = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};

        // A color list wins over the normal and select colors; the background then has no border
        // or pressed state.
        if (backStyle.colors != null && backStyle.colors.length > 0) {
            GradientDrawable gradientDrawable = new GradientDrawable(backStyle.orientation, backStyle.colors);
            // A gradient needs two colors; a single one is a solid fill.
            if (backStyle.colors.length == 1) gradientDrawable.setColor(backStyle.colors[0]);
            gradientDrawable.setCornerRadii(radius);
            v.setBackground(gradientDrawable);
        } else {
            // With neither a color list nor a normal color, the view's background is left
            // untouched.
            if (backStyle.normalColor != Integer.MAX_VALUE) {
                GradientDrawable normalColorDrawable = new GradientDrawable();
                normalColorDrawable.setColor(backStyle.normalColor);
                normalColorDrawable.setCornerRadii(radius);
                // Both state drawables get the same border, so only the fill changes with state.
                normalColorDrawable.setStroke(backStyle.borderWidth, backStyle.borderColor);
                if (backStyle.selectColor == Integer.MAX_VALUE) {
                    v.setBackground(normalColorDrawable);
                } else {
                    GradientDrawable selectColorDrawable = new GradientDrawable();
                    selectColorDrawable.setColor(backStyle.selectColor);
                    selectColorDrawable.setCornerRadii(radius);
                    selectColorDrawable.setStroke(backStyle.borderWidth, backStyle.borderColor);
                    // StateListDrawable uses the first entry whose states match in the order
                    // added, so selected or pressed beats enabled, and the empty set catches
                    // disabled views.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalColorDrawable);
                    stateListDrawable.addState(new int[]{}, normalColorDrawable);
                    v.setBackground(stateListDrawable);
                }
            }
        }
    }

    /**
     * Uses the same background rules as into(), touches no view and always wraps the result in a
     * StateListDrawable.
     */
    public StateListDrawable get() {

        float topLeft = toFloat(1.6, backStyle.topLeft);
        float topRight = toFloat(1.6, backStyle.topRight);
        float bottomLeft = toFloat(1.6, backStyle.bottomLeft);
        float bottomRight = toFloat(1.6, backStyle.bottomRight);

        float[] radius = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};

        if (backStyle.colors != null && backStyle.colors.length > 0) {
            GradientDrawable gradientDrawable = new GradientDrawable(backStyle.orientation, backStyle.colors);
            if (backStyle.colors.length == 1) gradientDrawable.setColor(backStyle.colors[0]);
            gradientDrawable.setCornerRadii(radius);
            // Every state maps to the same gradient, so the drawable looks alike in all states.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, gradientDrawable);
            stateListDrawable.addState(new int[]{}, gradientDrawable);
            return stateListDrawable;
        } else {
            if (backStyle.normalColor != Integer.MAX_VALUE) {
                GradientDrawable normalColorDrawable = new GradientDrawable();
                normalColorDrawable.setColor(backStyle.normalColor);
                normalColorDrawable.setCornerRadii(radius);
                normalColorDrawable.setStroke(backStyle.borderWidth, backStyle.borderColor);
                if (backStyle.selectColor == Integer.MAX_VALUE) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, normalColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, normalColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalColorDrawable);
                    stateListDrawable.addState(new int[]{}, normalColorDrawable);
                    return stateListDrawable;
                } else {
                    GradientDrawable selectColorDrawable = new GradientDrawable();
                    selectColorDrawable.setColor(backStyle.selectColor);
                    selectColorDrawable.setCornerRadii(radius);
                    selectColorDrawable.setStroke(backStyle.borderWidth, backStyle.borderColor);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectColorDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalColorDrawable);
                    stateListDrawable.addState(new int[]{}, normalColorDrawable);
                    return stateListDrawable;
                }
            }
        }

        // Reached only when neither a color list nor a normal background color was set.
        return null;
    }


    /**
     * Multiplies in double, narrows to float and returns a boxed Float that callers unbox; 1.6 ×
     * 10 gives 16.0f.
     */
    private static Float toFloat(double scale, double size) {
        return Double.valueOf(scale * size).floatValue();
    }


    /**
     * Any exception from Color.parseColor, such as for an unknown name, makes the color
     * Color.LTGRAY instead of failing.
     */
    private static int colorParse(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception ignored) {
        }

        return Color.LTGRAY;
    }


    /**
     * Text settings; into() reads the protected fields directly.
     */
    public static class ForeStyle {

        protected int normalColor;
        protected int selectColor;
        protected int[] colors = null;

        /**
         * Both colors start unset; a null colors array means no text gradient.
         */
        protected ForeStyle() {
            normalColor = selectColor = Integer.MAX_VALUE;
        }

        public ForeStyle setColor(int colorNormal, int colorSelect) {
            this.normalColor = colorNormal;
            this.selectColor = colorSelect;
            return this;
        }

        public ForeStyle setColor(String colorNormal, String colorSelect) {
            this.normalColor = colorParse(colorNormal);
            this.selectColor = colorParse(colorSelect);
            return this;
        }

        /**
         * Leaves selectColor as it is, so a select color from an earlier two-color call still
         * applies.
         */
        public ForeStyle setColor(int colorNormal) {
            this.normalColor = colorNormal;
            return this;
        }

        public ForeStyle setColor(String colorNormal) {
            this.normalColor = colorParse(colorNormal);
            return this;
        }

        /**
         * Keeps the caller's array itself, so later changes to it show up in into().
         */
        public ForeStyle setColors(int... color) {
            this.colors = color;
            return this;
        }

    }


    /**
     * Background settings: solid or state colors, a color list with orientation, a border, and
     * unscaled corner radii.
     */
    public static class BackStyle {

        protected int normalColor;
        protected int selectColor;
        protected int borderColor;
        protected int borderWidth;
        protected GradientDrawable.Orientation orientation;
        protected int[] colors = null;

        protected int topLeft;
        protected int topRight;
        protected int bottomLeft;
        protected int bottomRight;

        /**
         * borderWidth and the four radii start at 0 by Java default, giving square corners and a
         * zero-width stroke.
         */
        protected BackStyle() {
            borderColor = selectColor = normalColor = Integer.MAX_VALUE;
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        public BackStyle setColor(int colorNormal, int colorSelect) {
            this.normalColor = colorNormal;
            this.selectColor = colorSelect;
            return this;
        }

        public BackStyle setColor(String colorNormal, String colorSelect) {
            this.normalColor = colorParse(colorNormal);
            this.selectColor = colorParse(colorSelect);
            return this;
        }

        /**
         * Unlike the other setters it returns nothing, so it cannot be chained.
         */
        public void setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
        }

        public BackStyle setColor(int colorNormal) {
            this.normalColor = colorNormal;
            return this;
        }

        public BackStyle setColor(String colorNormal) {
            this.normalColor = colorParse(colorNormal);
            return this;
        }

        public BackStyle setColors(int... color) {
            this.colors = color;
            return this;
        }

        /**
         * Same radius for all four corners.
         */
        public BackStyle setRadius(int radius) {
            this.topLeft = this.topRight = this.bottomLeft = this.bottomRight = radius;
            return this;
        }

        public BackStyle setRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
            return this;
        }

        public BackStyle setBorderColor(int borderColor, int width) {
            this.borderColor = borderColor;
            this.borderWidth = width;
            return this;
        }

        public BackStyle setBorderColor(String borderColor, int width) {
            this.borderColor = colorParse(borderColor);
            this.borderWidth = width;
            return this;
        }

    }

}
