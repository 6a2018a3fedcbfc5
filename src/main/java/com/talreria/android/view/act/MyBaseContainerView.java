/*
 * Stacks a centered status strip, a spinner beside a text, over a content view taken from a
 * ViewBinding. The constructor only builds the strip; createBaseView must be called once to attach
 * the binding root and then the strip. The show, close and setText methods switch the strip,
 * spinner and text between VISIBLE, GONE and INVISIBLE.
 */
package com.talreria.android.view.act;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public class MyBaseContainerView extends RelativeLayout {
    private final LinearLayout msgLayout;
    private final ProgressBar pb;
    private final TextView tv;
    public MyBaseContainerView(Context context) {
        super( context );
        msgLayout=new LinearLayout( context );
        RelativeLayout.LayoutParams realPar = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 居中规则
        realPar.addRule(RelativeLayout.CENTER_IN_PARENT);
        msgLayout.setLayoutParams(realPar);
        msgLayout.setGravity(Gravity.CENTER_VERTICAL);
        pb=new ProgressBar(context);
        // The size is in raw pixels, not dp.
        LinearLayout.LayoutParams par=new LinearLayout.LayoutParams(55,55);
        pb.setLayoutParams(par);
        msgLayout.addView(pb);
        tv=new TextView( context );
        tv.setPadding(10,10,10,10);
        // The minimum width is that of "100%" in the default paint, so a percentage up to that
        // width does not resize the strip.
        int minWidth=(int)tv.getPaint().measureText( "100%" );
        tv.setMinWidth( minWidth );
        msgLayout.addView(tv);
    }
    public void setTextWhite(boolean white){
        tv.setTextColor(white?Color.WHITE:Color.BLACK);
    }
    /**
     * Hides the text so only the spinner shows.
     */
    public void showLoading() {
        msgLayout.setVisibility(VISIBLE);
        tv.setVisibility(GONE);
        pb.setVisibility(VISIBLE);
    }


    public void closeLoading() {
        // INVISIBLE rather than GONE keeps the strip's space in the layout.
        msgLayout.setVisibility(INVISIBLE);
    }

    public void showLoading(String lodingMsg) {
        msgLayout.setVisibility(VISIBLE);
        tv.setVisibility(VISIBLE);
        pb.setVisibility(VISIBLE);
        tv.setText(lodingMsg);
    }

    /**
     * Shows the text alone, with the spinner hidden.
     */
    public void setText(String newText) {
        msgLayout.setVisibility(VISIBLE);
        tv.setVisibility(VISIBLE);
        pb.setVisibility(GONE);
        tv.setText(newText);
    }

    public void setTextColor(int color){
        tv.setTextColor(color);
    }

    /**
     * The content goes in at index 0, filling the parent, so the strip added after it draws on
     * top; a second call would fail because msgLayout already has a parent.
     */
    public void createBaseView(ViewBinding binding){
        RelativeLayout.LayoutParams realPar = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(),0,realPar);
        addView(msgLayout );
    }
}
