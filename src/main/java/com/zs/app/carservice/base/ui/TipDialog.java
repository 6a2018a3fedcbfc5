/*
 * App-wide prompt dialog on top of BaseTipDialog. Three static factories pick how many buttons it
 * has (2, 1 or 0), and the private constructor leaves those factories as the only way to create
 * one. The overridden configs give a 10dp corner radius to the dialog. The confirm button gets a
 * filled main-colour background with white text and no border. The cancel button gets a white
 * background with main-colour text and a 1dp border in that same colour. Every builder method is
 * overridden only to return TipDialog, so chained calls such as
 * create(ctx).title(...).onClickListener(...).show() keep the subtype throughout.
 */
package com.zs.app.carservice.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talreria.android.base.ui.BaseTipDialog;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.R;

public class TipDialog extends BaseTipDialog {

    /**
     * Two-button dialog. Callers read isSure in onClickListener to tell confirm from cancel.
     */
    public static TipDialog create(Context ctx) {
        return new TipDialog(ctx, 2);
    }

    /**
     * 单按钮提示弹窗
     *
     * @param ctx
     * @return
     */
    public static TipDialog createSingle(Context ctx) {
        return new TipDialog(ctx, 1);
    }

    /**
     * Dialog with no buttons at all.
     */
    public static TipDialog createNoBtns(Context ctx) {
        return new TipDialog(ctx, 0);
    }

    /**
     * 创建弹窗
     *
     * @param ctx
     * @param type 按钮数量
     */
    private TipDialog(Context ctx, int type) {
        super(ctx, type);
    }

    @Override
    protected int setBackgroundRadius() {
        return SizeUtils.dp(10);
    }

    /**
     * 设置 确定样式
     *
     * @return
     */
    @Override
    protected BtnConfig getSureBtnConfig() {
        // Both button configs use 20dp corners and 12dp vertical padding, so the two buttons are
        // the same height.
        return new BtnConfig() {
            @Override
            public int getRadius() {
                return SizeUtils.dp(20);
            }



            @Override
            public int getPadTopOrBottom() {
                return SizeUtils.dp(12);
            }

            @Override
            public int[] getBackColor() {
                // A single colour is given, so the left-to-right gradient renders as a flat fill.
                return new int[]{ContextCompat.getColor(getContext(),R.color.main)};
            }

            @Override
            public int[] getBackClickColor() {
                // Pressed state uses the lighter main colour.
                return new int[]{ContextCompat.getColor(getContext(),R.color.mainLight)};
            }

            @Override
            public int getTextColor() {
                return Color.WHITE;
            }

            @Override
            public int getBorderColor() {
                return 0;
            }

            @Override
            public int getBorderWidth() {
                return 0;
            }

            @Override
            public GradientDrawable.Orientation getGradient() {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        };
    }

    /**
     * 设置 取消按钮的样式
     *
     * @return
     */
    @Override
    protected BtnConfig getCancelBtnConfig() {
        return new BtnConfig() {
            @Override
            public int getTextColor() {
                return ContextCompat.getColor(getContext(),R.color.main);
            }

            @Override
            public int[] getBackColor() {
                return new int[]{Color.WHITE};
            }

            @Override
            public int[] getBackClickColor() {
                // Pressed state greys the white background.
                return new int[]{Color.parseColor("#D3D3D3")};
            }

            @Override
            public GradientDrawable.Orientation getGradient() {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            }

            @Override
            public int getBorderWidth() {
                return SizeUtils.dp(1);
            }

            @Override
            public int getBorderColor() {
                // The border follows the text colour, so both change together if the main colour
                // changes.
                return getTextColor();
            }

            @Override
            public int getRadius() {
                return SizeUtils.dp(20);
            }

            @Override
            public int getPadTopOrBottom() {
                return SizeUtils.dp(12);
            }
        };
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The overrides from here down only delegate to BaseTipDialog and return this typed as
     * TipDialog.
     */
    @Override
    public TipDialog setBgr(int bgrRes) {
        super.setBgr(bgrRes);
        return this;
    }

    @Override
    public TipDialog title(String str) {
        super.title(str);
        return this;
    }

    @Override
    public TipDialog title(String str, int color) {
        super.title(str, color);
        return this;
    }

    @Override
    public TipDialog content(String str) {
        super.content(str);
        return this;
    }

    @Override
    public TipDialog content(String str, int color) {
        super.content(str, color);
        return this;
    }

    @Override
    public TipDialog addView(View view) {
        super.addView(view);
        return this;
    }

    @Override
    public TipDialog setSureText(String sureText) {
        super.setSureText(sureText);
        return this;
    }

    @Override
    public TipDialog setCancelText(String cancelText) {
        super.setCancelText(cancelText);
        return this;
    }

    @Override
    public TipDialog notOutSideClose() {
        super.notOutSideClose();
        return this;
    }

    @Override
    public TipDialog notClose() {
        super.notClose();
        return this;
    }

    @Override
    public TipDialog onClickListener(BaseTipDialog.OnClickListener onClickListener) {
        super.onClickListener(onClickListener);
        return this;
    }

    @Override
    public TipDialog onNoCloseClickListener(BaseTipDialog.OnNoCloseClickListener onClickListener) {
        super.onNoCloseClickListener(onClickListener);
        return this;
    }
}
