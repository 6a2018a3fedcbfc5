/*
 * Applies relative size, color and bold spans to a SpannableString, and vertical gradient shaders
 * to a TextView's paint. Ranges come either as indices or as markers in text: the span begins just
 * after the first occurrence of start and ends at the first occurrence of end, with an empty
 * marker meaning the start or end of text. text must match the SpannableString's content for these
 * offsets to line up. Most overloads swallow any exception, leaving the string unchanged.
 */
package com.velrorio.linc.app.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanUt {
    // 设置字体大小
    public static void setSizeSpan(SpannableString spannableString,
                                   String text, float size, String start,
                                   String end) {
        try {
            // Example: text "Total: 25 items", start "Total: " and end " items" give s = 0 + 7 = 7
            // and e = 9, so the span covers "25". A start marker not in text gives s = -1, which
            // setSpan rejects; the catch then drops the span.
            int s = TextUtils.isEmpty(start) ? 0
                    : (text.contains(start) ? text.indexOf(start) + start.length() : -1);
            // indexOf finds the first occurrence anywhere, so an end marker that is missing or
            // also appears before s yields an invalid range and no span.
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
            spannableString.setSpan(new RelativeSizeSpan(size), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }

    // 设置字体大小
    public static void setSizeSpan(SpannableString spannableString,
                                   String text, float size, int s,
                                   String end) {
        try {
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            spannableString.setSpan(new RelativeSizeSpan(size), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }
    // 设置字体大小
    public static void setSizeSpan(SpannableString spannableString,
                                   float size, int s,
                                   int e) {
        try {
            spannableString.setSpan(new RelativeSizeSpan(size), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
        }
    }

    // 设置字体颜色
    public static void setColorSpan(SpannableString spannableString,
                                    String text, int color, String start,
                                    String end) {
        try {
            int s = TextUtils.isEmpty(start) ? 0
                    : (text.contains(start) ? text.indexOf(start) + start.length() : -1);
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            // Errors thrown by the index overload, which has no catch of its own, are swallowed
            // here.
            setColorSpan(spannableString, color, s, e);
        } catch (Exception e) {
        }
    }

    public static void setColorSpan(SpannableString spannableString, int color, int s, int e) {
        // Without a try, an invalid range throws to the caller. INCLUSIVE_EXCLUSIVE colors text
        // later inserted at s but not at e.
        spannableString.setSpan(new ForegroundColorSpan(color), s, e,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void setColorSpan(SpannableString spannableString,
                                    String text, int color, int s,
                                    String end) {
        try {
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            spannableString.setSpan(new ForegroundColorSpan(color), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }

    // 设置粗体
    public static void setBoldSpan(SpannableString spannableString,
                                   String text, int s,
                                   String end) {
        try {
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }

    // 设置粗体
    public static void setBoldSpan(SpannableString spannableString,
                                   String text, String start,
                                   String end) {
        try {
            int s = TextUtils.isEmpty(start) ? 0
                    : (text.contains(start) ? text.indexOf(start) + start.length() : -1);
            int e = TextUtils.isEmpty(end) ? text.length() : text.indexOf(end);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }

    // 设置字体加粗
    public static void setBoldSpan(SpannableString spannableString, int s, int e) {
        try {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), s, e,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
        }
    }

    public static void setStyleTitle1(TextView tvTime) {
        // The gradient runs down from y 0 to the text size in pixels, white to light blue; CLAMP
        // holds the end colors beyond that span.
        Shader shader = new LinearGradient(0, 0, 0, tvTime.getPaint().getTextSize(), Color.WHITE,
                Color.rgb(93, 201, 255), Shader.TileMode.CLAMP);
        // The shader stays on the TextView's paint for all its text until replaced, and invalidate
        // forces a redraw with it.
        tvTime.getPaint().setShader(shader);
        tvTime.invalidate();
    }

    public static void setStyleTitle2(TextView tvTime) {
        Shader shader = new LinearGradient(0, 0, 0, tvTime.getPaint().getTextSize(), Color.rgb(93, 201, 255),
                Color.WHITE, Shader.TileMode.CLAMP);
        tvTime.getPaint().setShader(shader);
        tvTime.invalidate();
    }
}
