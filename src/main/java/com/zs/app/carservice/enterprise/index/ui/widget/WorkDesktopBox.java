/*
 * Builds in code a vertical tile with a large bold number above a small grey tip, centred
 * vertically with 20 dp left and 30 dp right padding. XML attributes set the background (the base
 * banner image by default), the tip text and the number colour (black by default). After
 * construction only the number changes, through setValue.
 */
package com.zs.app.carservice.enterprise.index.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.enterprise.R;

public class WorkDesktopBox extends LinearLayout {

    private final TextView tvValue;

    public WorkDesktopBox(Context context) {
        this(context, null);
    }

    public WorkDesktopBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkDesktopBox(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so the child views exist whichever constructor is used.
     */
    public WorkDesktopBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);

        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(SizeUtils.dp(20), 0, SizeUtils.dp(30), 0);

        // The value view is added before the tip, so it sits on top in the vertical stack.
        tvValue = ViewBuilder.linBuilder(context).createTextView();
        tvValue.getPaint().setFakeBoldText(true);
        tvValue.setTextSize(20);
        addView(tvValue);

        TextView tvTip = ViewBuilder.linBuilder(context)
                .createTextView("", Color.parseColor("#7D818A"));
        tvTip.setTextSize(12);

        addView(tvTip);

        // Attributes are read only when the box comes from XML. A box built in code gets no
        // background and an empty tip, and its number keeps the builder's text colour.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WorkDesktopBox);
            setBackgroundResource(typedArray.getResourceId(R.styleable.WorkDesktopBox_wdb_bgr,
                    com.zs.app.carservice.base.R.mipmap.img_banner));
            tvTip.setText(typedArray.getText(R.styleable.WorkDesktopBox_wdb_tip));
            tvValue.setTextColor(typedArray.getColor(R.styleable.WorkDesktopBox_wdb_textColor, Color.BLACK));

            typedArray.recycle();
        }

    }

    /**
     * Shows the integer as plain decimal text, for example 42 as "42".
     */
    public void setValue(int value) {
        this.tvValue.setText(String.valueOf(value));
    }

}
