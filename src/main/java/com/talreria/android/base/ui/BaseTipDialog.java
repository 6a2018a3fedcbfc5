/*
 * Builds a centred tip dialog with a bold title, an optional content line, a slot for extra views
 * and, by type, one or two action buttons whose look comes from subclass-supplied configs. The
 * constructor builds the whole view tree at once, and the fluent setters change it before or after
 * show. Button clicks go through one shared path: the plain listener is told which button was hit,
 * then the no-close listener runs instead of dismissal if one is set.
 */
package com.talreria.android.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.MyDrawable;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.R;
import com.velrorio.linc.app.utils.SizeUtils;

public abstract class BaseTipDialog extends Dialog {
    public interface OnClickListener {
        void onClick(boolean isSure);
    }

    public interface OnNoCloseClickListener {
        void onClick(boolean isSure, BaseTipDialog dialog);
    }

    protected final int type;//1 单按钮 2 多按钮
    protected final LinearLayout root;
    protected final TextView tvTitle, tvContent;
    protected final LinearLayout appendViewLayout;
    /**
     * Both stay null for a type other than 1 or 2, and tvCancel also stays null for type 1, so
     * code touching them must check for null.
     */
    protected TextView tvSure, tvCancel;
    protected OnClickListener onClickListener;
    protected OnNoCloseClickListener onNoCloseClickListener;

    public BaseTipDialog(Context context, int type) {
        // The abstract config and radius methods are called from this constructor, before any
        // subclass field initialisers have run, so implementations must not depend on subclass
        // instance fields.
        super(context, R.style.baseDialogStyle);
        this.type = type;

        root =
                ViewBuilder.linBuilder12(context).createLinVer();
        root.setMinimumWidth(SizeUtils.getHeight(0.35f));
        MyDrawable.instance().back(Color.WHITE).backRadius(setBackgroundRadius()).into(root);

        tvTitle = ViewBuilder.linBuilder12(context).pad(SizeUtils.dp(20)).createTextView(null);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextSize(18f);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setMaxLines(5);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        root.addView(tvTitle);

        tvContent = ViewBuilder.linBuilder12(context)
                .pad(SizeUtils.dp(10))
                .mar(0, 0, 0, SizeUtils.dp(20))
                .createTextView(null);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setVisibility(View.GONE);

        root.addView(tvContent);
        // This layout sits between the content and the buttons, so views passed to addView appear
        // above the buttons in the order they were added.
        appendViewLayout = ViewBuilder.linBuilder12(context).pad(0, 20, 0, 20).createLinVer();
        root.addView(appendViewLayout);
        // For any type other than 1 or 2 no button row is added, leaving a dialog that can only be
        // closed by cancelling.
        if (type == 1) {
            DialogActionButtonView view = new DialogActionButtonView(context, true, getSureBtnConfig(),
                    getCancelBtnConfig());
            root.addView(view);
            tvSure = view.tvSure;
            // The plain listener fires first. If a no-close listener is set, it is called and the
            // dialog stays open for it to dismiss. Otherwise the dialog dismisses itself, so both
            // listeners can run on one click.
            tvSure.setOnClickListener(v -> {
                if (onClickListener != null)
                    onClickListener.onClick(true);
                if (onNoCloseClickListener != null)
                    onNoCloseClickListener.onClick(true, this);
                else dismiss();
            });
        } else if (type == 2) {
            DialogActionButtonView view = new DialogActionButtonView(context, false, getSureBtnConfig(),
                    getCancelBtnConfig());
            root.addView(view);
            tvCancel = view.tvCancel;
            tvCancel.setOnClickListener(v -> {
                if (onClickListener != null)
                    onClickListener.onClick(false);
                if (onNoCloseClickListener != null)
                    onNoCloseClickListener.onClick(false, this);
                else dismiss();
            });
            tvSure = view.tvSure;
            tvSure.setOnClickListener(v -> {
                if (onClickListener != null)
                    onClickListener.onClick(true);
                if (onNoCloseClickListener != null)
                    onNoCloseClickListener.onClick(true, this);
                else dismiss();
            });
        }
        setContentView(root);
    }

    @Override
    public void show() {
        // The width is set after super.show so the window's layout attributes are written once the
        // dialog is showing. The width is a raw pixel margin, not dp: on a 1080 px wide screen the
        // dialog becomes 880 px wide.
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources()
                .getDisplayMetrics().widthPixels - 200;
        getWindow().setAttributes(attributes);
    }

    /**
     * The drawable is rebuilt with the subclass radius, so the corners stay rounded when only the
     * colour changes.
     */
    public BaseTipDialog setBgr(int color) {
        MyDrawable.instance()
                .backRadius(setBackgroundRadius())
                .back(color).into(root);
        return BaseTipDialog.this;
    }

    protected abstract int setBackgroundRadius();

    public BaseTipDialog title(String s) {
        tvTitle.setText(s);
        return BaseTipDialog.this;
    }

    /**
     * The pad argument is used as pixels on all four sides and replaces the padding the title was
     * built with.
     */
    public BaseTipDialog title(String s, int pad) {
        tvTitle.setText(s);
        tvTitle.setPadding(pad, pad, pad, pad);
        return BaseTipDialog.this;
    }

    public BaseTipDialog content(String s) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line. Old text is
        // kept while hidden.
        if (TextUtils.isEmpty(s)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(s);
            tvContent.setVisibility(View.VISIBLE);
        }
        return BaseTipDialog.this;
    }

    public BaseTipDialog content(String s, int gravity) {
        content(s);
        // Gravity is set even when the content was hidden, so it takes effect if text is shown
        // later.
        tvContent.setGravity(gravity);
        return BaseTipDialog.this;
    }

    public BaseTipDialog addView(View it) {
        appendViewLayout.addView(it);
        return BaseTipDialog.this;
    }

    /**
     * Does nothing when no sure button was built.
     */
    public BaseTipDialog setSureText(String s) {
        if (tvSure != null)
            tvSure.setText(s);
        return BaseTipDialog.this;
    }

    public BaseTipDialog setCancelText(String s) {
        if (tvCancel != null)
            tvCancel.setText(s);
        return BaseTipDialog.this;
    }

    public BaseTipDialog notOutSideClose() {
        setCanceledOnTouchOutside(false);
        return BaseTipDialog.this;
    }


    /**
     * Unlike notOutSideClose, this also stops the back key from cancelling, so only a button
     * handler or code can close the dialog.
     */
    public BaseTipDialog notClose() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return BaseTipDialog.this;
    }

    protected abstract BtnConfig getSureBtnConfig();

    protected abstract BtnConfig getCancelBtnConfig();

    /**
     * Listeners are read at click time, so they can be set at any point before the user taps.
     */
    public BaseTipDialog onClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return BaseTipDialog.this;
    }

    public BaseTipDialog onNoCloseClickListener(OnNoCloseClickListener onNoCloseClickListener) {
        this.onNoCloseClickListener = onNoCloseClickListener;
        return BaseTipDialog.this;
    }

    public final static class DialogActionButtonView extends LinearLayout {
        public TextView tvCancel, tvSure;

        public interface OnActionClick {
            void onCancel();

            void onSure();
        }

        public DialogActionButtonView(Context context, boolean onlySure, BtnConfig sureConfig, BtnConfig cancelConfig) {
            super(context);
            int pad = SizeUtils.dp(12);
            setPadding(pad, pad, pad, pad);
            // A single button gets pad pixels of margin on its left and right. Two buttons each
            // get an 8dp margin on their inner side, a 16dp gap between them, with cancel added
            // first so it sits before sure in this horizontal row.
            if (onlySure) {
                tvSure = ViewBuilder.linBuilder12(context)
                        .mar(pad, 0, pad, 0)
                        .createTextView("确定");
            } else {
                int mar = SizeUtils.dp(8);
                tvCancel = ViewBuilder.linBuilder02(context, 1)
                        .mar(0, 0, mar, 0)
                        .createTextView("取消");
                // The cancel config is styled only in the two-button layout.
                setBtnStyle(tvCancel, cancelConfig);
                tvSure = ViewBuilder.linBuilder02(context, 1)
                        .mar(mar, 0, 0, 0)
                        .createTextView("确定");
            }
            setBtnStyle(tvSure, sureConfig);
            if (tvCancel != null)
                addView(tvCancel);
            addView(tvSure);
        }

        /**
         * This replaces any click listeners already on the buttons, including the ones
         * BaseTipDialog sets, and a null argument leaves them as they are.
         */
        public void setOnActionClick(OnActionClick it) {
            if (it != null) {
                if (tvCancel != null) {
                    tvCancel.setOnClickListener(v -> it.onCancel());
                }
                tvSure.setOnClickListener(v -> it.onSure());
            }
        }

        private void setBtnStyle(TextView tv, BtnConfig config) {
            tv.setTextColor(config.getTextColor());
            // Only top and bottom padding come from the config; horizontal padding is zero, so the
            // width comes from the layout params.
            tv.setPadding(0, config.getPadTopOrBottom(), 0, config.getPadTopOrBottom());
            tv.setGravity(Gravity.CENTER);
            // The one radius value is passed for all four corners, so the buttons cannot have
            // uneven corners.
            LincViewTools.setBgr(tv,
                    config.getBackColor(), config.getBackClickColor(),
                    config.getGradient(),
                    config.getRadius(), config.getRadius(),
                    config.getRadius(), config.getRadius(),
                    config.getBorderColor(), config.getBorderWidth());
        }

        public void setSureText(String s) {
            tvSure.setText(s);
        }

        public void setCancelText(String s) {
            if (tvCancel != null)
                tvCancel.setText(s);
        }
    }

    /**
     * Supplies every style value setBtnStyle needs for a button. The colour arrays and gradient
     * orientation are passed unchanged to LincViewTools.setBgr.
     */
    public interface BtnConfig {
        int getTextColor();

        int[] getBackColor();

        int[] getBackClickColor();

        int getPadTopOrBottom();

        GradientDrawable.Orientation getGradient();

        int getRadius();

        int getBorderColor();

        int getBorderWidth();
    }

}
