/*
 * Assembles views in code from one set of layout params chosen at creation. A static factory fixes
 * the params type for the intended parent (plain margins, LinearLayout or RelativeLayout) and the
 * size; chained setters change the margins at once and store padding, background colour and tag; a
 * create method then builds the view, and apply hands it those params and the stored values.
 * createLine stands apart, making a divider without a builder.
 */
package com.talreria.android.view.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreria.android.view.LincTextView;

/**
 * Builds views in code. A static factory picks the layout params for the parent type and size
 * (digits are width then height: 1 = MATCH_PARENT, 2 = WRAP_CONTENT, 0 = 0 px with a weight),
 * the chained setters add margin, padding, background and tag, and a create method makes the view.
 * One builder makes one view.
 */
public class ViewBuilder {

    /**
     * Shorthands for the two framework size constants the factories combine.
     */
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final Context context;
    /**
     * Its concrete type is fixed by the factory that made the builder, which decides whether
     * weights or rules can apply.
     */
    private final ViewGroup.MarginLayoutParams params;
    /**
     * padding, background and tag stay null until set, and apply only touches the view for the
     * ones that are not null.
     */
    private int[] padding;
    private Integer background;
    private Object tag;

    private ViewBuilder(Context context, ViewGroup.MarginLayoutParams params) {
        this.context = context;
        this.params = params;
    }

    // ---------------------------------------------------------------------------------------->
    // any parent
    // ---------------------------------------------------------------------------------------->

    public static ViewBuilder builder11(Context context) {
        // MarginLayoutParams carry size and margins but no parent-specific fields such as weight
        // or rules.
        return new ViewBuilder(context, new ViewGroup.MarginLayoutParams(MATCH, MATCH));
    }

    public static ViewBuilder builder12(Context context) {
        return new ViewBuilder(context, new ViewGroup.MarginLayoutParams(MATCH, WRAP));
    }

    // ---------------------------------------------------------------------------------------->
    // LinearLayout parent
    // ---------------------------------------------------------------------------------------->

    public static ViewBuilder linBuilder(Context context) {
        // Defaults to wrapped width and height with no weight.
        return linBuilder(context, WRAP, WRAP);
    }

    public static ViewBuilder linBuilder(Context context, int width, int height) {
        return new ViewBuilder(context, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * The weight shares out leftover space along the parent's orientation; pair it with a 0 size
     * on that axis.
     */
    public static ViewBuilder linBuilder(Context context, int width, int height, float weight) {
        return new ViewBuilder(context, new LinearLayout.LayoutParams(width, height, weight));
    }

    public static ViewBuilder linBuilder11(Context context) {
        return linBuilder(context, MATCH, MATCH);
    }

    public static ViewBuilder linBuilder12(Context context) {
        return linBuilder(context, MATCH, WRAP);
    }

    /**
     * Zero width, wrapped height; the width comes from the weight.
     */
    public static ViewBuilder linBuilder02(Context context, float weight) {
        // In a horizontal row, two views built with weights 1 and 2 take one third and two thirds
        // of the free width.
        return linBuilder(context, 0, WRAP, weight);
    }

    // ---------------------------------------------------------------------------------------->
    // RelativeLayout parent
    // ---------------------------------------------------------------------------------------->

    public static ViewBuilder relBuilder(Context context) {
        return new ViewBuilder(context, new RelativeLayout.LayoutParams(WRAP, WRAP));
    }

    public static ViewBuilder relBuilder11(Context context) {
        return new ViewBuilder(context, new RelativeLayout.LayoutParams(MATCH, MATCH));
    }

    public static ViewBuilder relBuilder12(Context context) {
        return new ViewBuilder(context, new RelativeLayout.LayoutParams(MATCH, WRAP));
    }

    // ---------------------------------------------------------------------------------------->
    // divider
    // ---------------------------------------------------------------------------------------->

    /**
     * Full-width 1 px light grey line.
     */
    public static View createLine(Context context) {
        // Delegates with a light grey; any ARGB int can be passed to the other overload.
        return createLine(context, Color.parseColor("#EEEEEE"));
    }

    public static View createLine(Context context, int color) {
        View line = new View(context);
        // Height is 1 raw pixel, not dp, so it stays one pixel on every screen density; the
        // LinearLayout params suit a LinearLayout parent.
        line.setLayoutParams(new LinearLayout.LayoutParams(MATCH, 1));
        line.setBackgroundColor(color);
        return line;
    }

    // ---------------------------------------------------------------------------------------->
    // settings
    // ---------------------------------------------------------------------------------------->

    public ViewBuilder mar(int margin) {
        return mar(margin, margin, margin, margin);
    }

    public ViewBuilder mar(int left, int top, int right, int bottom) {
        // Margins go straight into the params, so a later mar call replaces earlier values.
        params.setMargins(left, top, right, bottom);
        return this;
    }

    public ViewBuilder pad(int padding) {
        return pad(padding, padding, padding, padding);
    }

    public ViewBuilder pad(int left, int top, int right, int bottom) {
        // Unlike margins, padding is only kept here and is set on the view when a create method
        // runs.
        this.padding = new int[]{left, top, right, bottom};
        return this;
    }

    public ViewBuilder back(int color) {
        // Stored as Integer so null means unset; 0 is a real colour (transparent) and is still
        // applied.
        this.background = color;
        return this;
    }

    public ViewBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * RelativeLayout builders only.
     */
    public ViewBuilder addRule(int verb) {
        ((RelativeLayout.LayoutParams) params).addRule(verb);
        return this;
    }

    /**
     * Centres the view in its RelativeLayout parent.
     */
    public ViewBuilder centerInside() {
        // CENTER_IN_PARENT is a rule that takes no anchor view, so the one-argument addRule is
        // enough.
        return addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    private <V extends View> V apply(V view) {
        // Layout params are always set; padding, background and tag only when a setter stored
        // them, leaving the view's defaults otherwise.
        view.setLayoutParams(params);
        if (padding != null) {
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
        if (background != null) {
            view.setBackgroundColor(background);
        }
        if (tag != null) {
            view.setTag(tag);
        }
        return view;
    }

    // ---------------------------------------------------------------------------------------->
    // views
    // ---------------------------------------------------------------------------------------->

    public TextView createTextView() {
        // Every create method starts from apply, so each view gets the builder's params and stored
        // settings.
        return apply(new TextView(context));
    }

    public TextView createTextView(String text) {
        // The text overloads chain upwards: text and colour are set after apply, on top of the
        // stored settings.
        TextView tv = createTextView();
        tv.setText(text);
        return tv;
    }

    public TextView createTextView(String text, int color) {
        TextView tv = createTextView(text);
        tv.setTextColor(color);
        return tv;
    }

    public LincTextView createLincTextView() {
        return apply(new LincTextView(context));
    }

    public LincTextView createLincTextView(String text, int color) {
        LincTextView tv = createLincTextView();
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    public EditText createEdt(String text, String hint) {
        // The hint shows only while the text is empty.
        EditText edt = apply(new EditText(context));
        edt.setText(text);
        edt.setHint(hint);
        return edt;
    }

    public ImageView createImageView() {
        return apply(new ImageView(context));
    }

    public ImageView createImageView(int resId) {
        ImageView iv = createImageView();
        iv.setImageResource(resId);
        return iv;
    }

    public LinearLayout createLinVer() {
        LinearLayout layout = apply(new LinearLayout(context));
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public LinearLayout createLinHor() {
        // createLinVer and createLinHor differ only in the orientation set after apply.
        LinearLayout layout = apply(new LinearLayout(context));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public RelativeLayout createRelativeLayout() {
        return apply(new RelativeLayout(context));
    }

    public RecyclerView createRecyclerViewLin() {
        RecyclerView rv = apply(new RecyclerView(context));
        // A LinearLayoutManager built with only a context lists items vertically.
        rv.setLayoutManager(new LinearLayoutManager(context));
        return rv;
    }

    public RecyclerView createRecyclerViewGrid(int spanCount) {
        RecyclerView rv = apply(new RecyclerView(context));
        // spanCount is the number of columns in a vertical grid; e.g. 3 puts items 0 to 2 in the
        // first row.
        rv.setLayoutManager(new GridLayoutManager(context, spanCount));
        return rv;
    }
}
