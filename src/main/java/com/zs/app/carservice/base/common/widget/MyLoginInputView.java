/*
 * Login form field built from a layout binding: an optional leading icon, an edit box and, for
 * passwords, a button that shows or hides the text. All setup comes from styled attributes read
 * once in initViews, which applies input type, length limit, hint, icon, IME action and background
 * in that order. The toggle's click handler then flips hidePwd and swaps the icon and the input
 * type. text() and getEdt() give callers the current value and the edit box itself.
 */
package com.zs.app.carservice.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talreria.android.view.LincViewTools;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.databinding.ViewPassWordLayoutBinding;

public class MyLoginInputView extends LinearLayout {
    private static final int pwdImgShow = R.mipmap.yincang;
    private static final int pwdImgHide = R.mipmap.xianshi;
    private ViewPassWordLayoutBinding binding;
    /**
     * True means the characters are masked; it starts true to match the password input type set
     * below.
     */
    private boolean hidePwd = true;

    public MyLoginInputView(Context context) {
        super(context);
        initViews(context, null);
    }


    public MyLoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        binding = ViewPassWordLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // With null attrs, as from the one-argument constructor, each read below falls back to its
        // default.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyLoginInputView);

        if (ta.getBoolean(R.styleable.MyLoginInputView_input_is_password, false)) {
            binding.edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPwd.setVisibility(View.VISIBLE);
        } else {
            binding.edt.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.ivPwd.setVisibility(View.GONE);
        }

        // Defaults to 11 characters when the attribute is absent; a length filter is always
        // installed.
        int length = ta.getInt(R.styleable.MyLoginInputView_input_max_length, 11);
        binding.edt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });

        String hint = ta.getString(R.styleable.MyLoginInputView_input_hint);
        binding.edt.setHint(hint);
        // This runs after the password setup, so a hint that mentions a mobile number or a
        // verification code replaces the password input type with a signed number type.
        if (!TextUtils.isEmpty(hint) && hint != null && (hint.contains("手机号") || hint.contains("验证码"))) {
            binding.edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        Drawable drawable = ta.getDrawable(R.styleable.MyLoginInputView_input_icon);
        if (drawable == null) {
            binding.iv.setVisibility(GONE);
        } else {
            binding.iv.setVisibility(VISIBLE);
            binding.iv.setImageDrawable(drawable);
        }

        // Values 1 to 5 map to unspecified, go, search, next and done; 0 or any other value gives
        // no action.
        int action = ta.getInt(R.styleable.MyLoginInputView_input_imeOptions, 0);
        switch (action) {
            case 1:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
                break;
            case 2:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_GO);
                break;
            case 3:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                break;
            case 4:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case 5:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                binding.edt.setImeOptions(EditorInfo.IME_ACTION_NONE);
                break;
        }

        String bgr = ta.getString(R.styleable.MyLoginInputView_input_bgr);
        float radius = ta.getDimension(R.styleable.MyLoginInputView_input_bgr_radius, 0f);
        // The radius defaults to 0 and is used only when a background value is given.
        if (!TextUtils.isEmpty(bgr)) {
            LincViewTools.setBgr(this, bgr, radius);
        }
        ta.recycle();
        // The listener is set even for fields that are not passwords, where the toggle stays
        // hidden.
        binding.ivPwd.setOnClickListener(v -> {
            hidePwd = !hidePwd;
            // While the text is masked the button shows pwdImgShow; while it is unmasked it shows
            // pwdImgHide.
            binding.ivPwd.setImageResource(hidePwd ? pwdImgShow : pwdImgHide);
            if (hidePwd)
                binding.edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            else
                binding.edt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            binding.edt.setSelection(text().length());
        });
    }

    public EditText getEdt() {
        return binding.edt;
    }

    public void setText(String text) {
        binding.edt.setText(text);
    }

    public String text() {
        return binding.edt.text();
    }
}
