package com.zs.app.carservice.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.ShareUtils;
import com.velrorio.linc.app.utils.SpanUt;
import com.velrorio.linc.app.utils.dialog.BaseDialog;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.databinding.DialogPrivacyLayoutBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the privacy text with every 《…》 title made tappable. Acceptance is stored under
 * KeyPrivacy.
 */
public class PrivacyDialog extends BaseDialog<DialogPrivacyLayoutBinding> {

    private static final String KeyPrivacy = "KeyPrivacy";
    private static final String FlagPrivacy = "《隐私政策》";

    /**
     * True only after btnSure has stored it. The cancel button never writes this key.
     */
    public static boolean isAllow(){
        return ShareUtils.get().getBoolean(KeyPrivacy);
    }

    public PrivacyDialog(Context context, OnValueCallBack<Boolean> back) {
        super(context);
        // Cannot be cancelled by back or outside taps, so the dialog is left only through the two
        // buttons.
        setCancelable(false);
        String text = context.getString(R.string.privacy);
        SpannableString ss = new SpannableString(text);
        // At least two characters are needed between the marks. "《A》" stays plain, while "《隐私政策》"
        // matches.
        Pattern p = Pattern.compile("《(.[^》]+)》");
        Matcher m = p.matcher(text);
        int start = 0;
        // start marks the end of the previous match. The plain text between titles is coloured
        // black before each title gets its span.
        while (m.find()) {
            LogUtils.i("找到：" + m.group());
            SpanUt.setColorSpan(ss, Color.BLACK, start, m.start());
            ss.setSpan(new MyClickSpan(m.group()), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = m.end();
        }
        // Colours the text after the last title. With no match at all, this colours the whole
        // text.
        if (start < text.length()) SpanUt.setColorSpan(ss, Color.BLACK, start, text.length());
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(ss);
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);//背景色
        // Cancel neither dismisses nor stores anything. The caller decides what happens on false.
        binding.btnCancel.setOnClickListener( v-> back.onCallBack(false) );

        binding.btnSure.setOnClickListener(v -> {
            dismiss();
            ShareUtils.get().setBoolean(KeyPrivacy,true);
            back.onCallBack(true);
        });
    }

    @Override
    protected DialogPrivacyLayoutBinding setView(Context context) {
        return DialogPrivacyLayoutBinding.inflate(getLayoutInflater());
    }

    protected static final class MyClickSpan extends ClickableSpan {
        private final String text;

        public MyClickSpan(String text){
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Only the title equal to FlagPrivacy opens a page. Other matched titles are styled as
            // links but do nothing when tapped.
            if (FlagPrivacy.equals(text)){
                Context context = widget.getContext();
                context.startActivity(WebActivity.create(context.getString(R.string.privacyUrl)).build(context));
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides the default link look: blue, with no underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

}
