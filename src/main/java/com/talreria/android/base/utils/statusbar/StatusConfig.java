/*
 * Holds status-bar settings: whether content fits under the bar, whether the bar text is white,
 * and the bar color. A config comes from static factories and can then be adjusted with chained
 * setters that return this. The fit factories take a View, and the constructor passes it to
 * StatusBarUtils.setAutoMarTopView only when fitting is on, so building such a config has that
 * effect at once. The notFit factories pass null and register no view.
 */
package com.talreria.android.base.utils.statusbar;

import android.graphics.Color;
import android.view.View;

public class StatusConfig {
    /*头部是否自动适配*/
    private boolean fitStatusBar;
    /*状态板上字体是否是白色*/
    private boolean textColorWhite;
    /*状态栏颜色*/
    private int barColor;
    /*状态栏需要 额外使用 marTop 的 View*/
    private View needMarTopView;

    /*创建默认的配置 实例*/
    public static StatusConfig defConfig() {
        return new StatusConfig();
    }
    public static StatusConfig fitWhite(View view) {
        // The factories that take no color pass 0, which as an ARGB int equals Color.TRANSPARENT,
        // the same color defConfig uses.
        return fitWhite(0, view);
    }
    public static StatusConfig fitWhite(int barColor, View view) {
        return new StatusConfig(true, true, barColor, view);
    }
    public static StatusConfig fitBlack(View view) {
        return fitBlack(0, view);
    }
    public static StatusConfig fitBlack(int barColor, View view) {
        return new StatusConfig(true, false, barColor, view);
    }
    public static StatusConfig notFitWhite() {
        return notFitWhite(0);
    }
    public static StatusConfig notFitWhite(int barColor) {
        return new StatusConfig(false, true, barColor, null);
    }
    public static StatusConfig notFitBlack() {
        return notFitBlack(0);
    }
    public static StatusConfig notFitBlack(int barColor) {
        return new StatusConfig(false, false, barColor, null);
    }

    // ------------------------------------------------------------------------------------------------------------>
    // -------------------------------  构造方法                                  ----------------------------------------->
    // ------------------------------------------------------------------------------------------------------------>
    private StatusConfig() {
        fitStatusBar = false;
        textColorWhite = false;
        // defConfig sets no view and never calls StatusBarUtils, and it leaves both fit and white
        // text off.
        barColor = Color.TRANSPARENT;
    }
    private StatusConfig(boolean fitStatusBar, boolean textColorWhite, int barColor, View needMarTopView) {
        this.fitStatusBar = fitStatusBar;
        this.textColorWhite = textColorWhite;
        this.barColor = barColor;
        // Both conditions are needed, so a view given with fitStatusBar false is ignored; only the
        // fitWhite and fitBlack factories can register one.
        if (needMarTopView != null && fitStatusBar) {
            StatusBarUtils.setAutoMarTopView(needMarTopView);
        }
    }
    // ----------------------------------------------------------------------------------------------------------------------------------------------->
    // ------------------------------------   自动获取/设置                                                   ----------------------------------------------------------------------->
    // ----------------------------------------------------------------------------------------------------------------------------------------------->

    public boolean isFitStatusBar() {
        return fitStatusBar;
    }

    /**
     * Changing fit here neither registers nor removes a view, because only the constructor calls
     * StatusBarUtils.
     */
    public StatusConfig setFitStatusBar(boolean fitStatusBar) {
        this.fitStatusBar = fitStatusBar;
        return this;
    }

    public boolean isTextColorWhite() {
        return textColorWhite;
    }

    public StatusConfig setTextColorWhite(boolean textColorWhite) {
        this.textColorWhite = textColorWhite;
        return this;
    }

    public int getBarColor() {
        return barColor;
    }

    public StatusConfig setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }
}
