/*
 * Builds one form row: a red asterisk that marks a required field, a bold title, and on the right
 * either a one-line input field or a tappable value text with a trailing icon. The et_is_edit
 * attribute chooses the right-hand view once, during construction. The public setters and text()
 * route to whichever right-hand view exists, checking tvValue before edt. Without attributes
 * neither right-hand view is created, so setText and setHint do nothing and text() returns an
 * empty string.
 */
package com.zs.app.carservice.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.R;

public class MyEditAndTextView extends LinearLayout {
    private TextView tvTip;
    private TextView tvTitle;
    private EditText edt;
    private TextView tvValue;
    private String hint;

    /**
     * String.matches must match the whole hint, hence the .* on each side; the words here mean
     * contact method, mobile number, phone and contact number.
     */
    private final static String regexPhone = ".*联系方式.*|.*手机号.*|.*电话.*|.*联系人号码.*";
    /**
     * Same whole-string rule; these words mean area, amount, money, yuan and fee, and they select
     * a decimal keyboard below.
     */
    private final static String regexDoubleNumber = ".*面积.*|.*金额.*|.*钱.*|.*元.*|.*费用.*";

    public MyEditAndTextView(final Context context) {
        super(context);
        initViews(context, null);
    }

    public MyEditAndTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(final Context context, final AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = SizeUtils.dp(15);
        // This 15dp value is reused below as the vertical padding of the title and value and as
        // the gap between them.
        setPadding(p, 0, p, 0);

        // 提示 MUST * 符号，根据需要显示和隐藏
        tvTip = ViewBuilder.linBuilder(context).createTextView("*", Color.parseColor("#FF587F"));
        addView(tvTip);

        // 左边的标题
        tvTitle = ViewBuilder.linBuilder(context).pad(0, p, 0, p).createTextView("", Color.parseColor("#333333"));
        tvTitle.getPaint().setFakeBoldText(true);
        addView(tvTitle);

        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyEditAndTextView);
            // The title must be set before either branch, because both default hints are built
            // from titleText().
            tvTitle.setText(ta.getString(R.styleable.MyEditAndTextView_et_title));
            hint = ta.getString(R.styleable.MyEditAndTextView_et_hint);
            if (ta.getBoolean(R.styleable.MyEditAndTextView_et_show_red, false))
                tvTip.setVisibility(View.VISIBLE);
            else
                tvTip.setVisibility(View.GONE);

            // 右边的内容：输入框，或者带下一步图标的文本
            if (ta.getBoolean(R.styleable.MyEditAndTextView_et_is_edit, false)) {
                edt = ViewBuilder.linBuilder12(context).pad(0, p, 0, p).mar(p, 0, 0, 0).createEdt("", "");
                edt.setBackgroundColor(Color.TRANSPARENT);

                edt.setGravity(Gravity.END);
                edt.setSingleLine();
                edt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                edt.setTextSize(15);

                // Example: title "联系电话" with no et_hint gives the hint "请输入联系电话", which contains
                // "电话" and so selects the signed number keyboard below.
                if (TextUtils.isEmpty(hint))
                    hint = "请输入" + titleText();
                edt.setHint(hint);
                // 根据提示文字选择数字键盘
                if (hint.matches(regexPhone)) {
                    edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                } else if (hint.matches(regexDoubleNumber)) {
                    edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                // The default of 0 means no length filter is installed.
                int length = ta.getInt(R.styleable.MyEditAndTextView_et_edit_length, 0);
                if (length > 0) {
                    edt.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(length)
                    });
                }
                addView(edt);
            } else {
                tvValue = ViewBuilder.linBuilder12(context).pad(0, p, 0, p).mar(p, 0, 0, 0).createTextView();

                // drawable() sets bounds first because setCompoundDrawables draws with the
                // drawable's existing bounds and shows nothing without them.
                Drawable drawable = drawable(R.mipmap.personal_icon_more);

                tvValue.setCompoundDrawables(null, null, drawable, null);
                tvValue.setCompoundDrawablePadding(SizeUtils.dp(5));

                tvValue.setGravity(Gravity.END);
                tvValue.setTextSize(15);

                if (TextUtils.isEmpty(hint))
                    hint = "请选择" + titleText();
                tvValue.setHint(hint);
                addView(tvValue);
            }
            ta.recycle();
        }
    }


    /**
     * In select mode the text goes to tvValue; without attributes both views are null and the call
     * is ignored.
     */
    public void setText(String text) {
        if (tvValue != null)
            tvValue.setText(text);
        else if (edt != null)
            edt.setText(text);
    }

    /**
     * Changes only the displayed hint; the hint field, and so getHint(), keeps the value chosen
     * during construction.
     */
    public void setHint(String text) {
        if (tvValue != null)
            tvValue.setHint(text);
        else if (edt != null)
            edt.setHint(text);
    }

    public String text() {
        if (tvValue != null)
            return tvValue.getText().toString();
        else if (edt != null)
            return edt.getText().toString();
        return "";
    }

    private String titleText() {
        return tvTitle.getText().toString();
    }

    /**
     * The listener goes only to tvValue; in edit mode or without attributes it is dropped, and the
     * row itself never receives it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (tvValue != null)
            tvValue.setOnClickListener(l);
    }

    /**
     * Reflects et_show_red; the asterisk's visibility is set only when attributes were given.
     */
    public boolean isMust() {
        return tvTip != null && tvTip.getVisibility() == View.VISIBLE;
    }

    public String getHint() {
        return hint;
    }

    /**
     * A null drawable is returned as is, with no bounds set.
     */
    protected Drawable drawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        return drawable;
    }
}
