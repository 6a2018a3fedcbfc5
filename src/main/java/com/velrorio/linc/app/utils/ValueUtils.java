/*
 * Small static helpers: string-to-number parsing with defaults, two-decimal rounding, zero
 * padding, MD5 and SHA-512 digests as hex or Base64, and clipboard read and write through the
 * application context from LincUtilsApp.getContext(). Every helper except copy catches its own
 * exceptions and returns a default value or an empty string instead of throwing.
 */
package com.velrorio.linc.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

public class ValueUtils {

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * Null or empty input, and text that does not parse as an int, such as "1a" or "2.5", give
     * defaultValue; compareVersion relies on this to treat such segments as 0.
     */
    public static int toInt(String str, int defaultValue) {
        try {
            if (TextUtils.isEmpty(str)) {
                return defaultValue;
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(String str) {
        return toFloat(str, 0);
    }

    /**
     * Same rules as toInt, but any text Float.parseFloat accepts is returned.
     */
    public static float toFloat(String str, float defaultValue) {
        try {
            if (TextUtils.isEmpty(str)) {
                return defaultValue;
            }
            return Float.parseFloat(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double toDouble(String str) {
        return toDouble(str, 0);
    }

    /**
     * Same rules as toInt, using Double.parseDouble.
     */
    public static double toDouble(String str, double defaultValue) {
        try {
            if (TextUtils.isEmpty(str)) {
                return defaultValue;
            }
            return Double.parseDouble(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 2.675 rounds HALF_UP to 2.68. NaN or
     * infinity throws inside the try and gives 0.
     */
    public static double get2d(double value) {
        double result = 0;
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            result = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Pads to at least two digits: 7 gives "07", 123 gives "123", and -5 gives "-5".
     */
    public static String get2s(int value) {
        try {
            return String.format(Locale.CHINA, "%02d", value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * Returns a 32-character lowercase hex MD5 of the UTF-8 bytes, or "" if anything fails,
     * including null text.
     */
    public static String MD5(String text) {
        String result = "";
        char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strByte = text.getBytes(StandardCharsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(strByte);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[digest.length * 2];
            int k = 0;
            for (byte b : digest) {
                // Splits each byte into its high and low nibble; masking with 15 drops the sign
                // bits that the shift brings in, so 0xAB becomes 'A','B'.
                hexChars[k++] = chars[b >>> 4 & 15];
                hexChars[k++] = chars[b & 15];
            }
            result = new String(hexChars);
            result = result.toLowerCase();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Keeps the middle 16 characters, indexes 8 to 23, of the 32-character MD5; an empty result
     * from MD5 passes through as "".
     */
    public static String Md516(String text) {
        String md5 = MD5(text);
        if (md5.length() == 32) {
            md5 = md5.substring(8, 24);
        }
        return md5.toLowerCase();
    }

    /**
     * Gives 128 lowercase hex characters; %02x on a negative byte prints its unsigned value, for
     * example -1 gives "ff".
     */
    public static String sha512(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] bs = messageDigest.digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                sb.append(String.format(Locale.CHINA, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both branches give one Base64 line: the java.util encoder adds no line breaks, and the
     * newlines from the android.util DEFAULT flag are stripped.
     */
    public static String sha512Base64(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] bs = messageDigest.digest(data.getBytes(StandardCharsets.UTF_8));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(bs);
            } else {
                return android.util.Base64.encodeToString(bs, android.util.Base64.DEFAULT).replaceAll("\\n", "");
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the first clip item coerced to text, or "" when there is no clip, the text is empty,
     * or anything throws.
     */
    public static String getClipboard() {
        String msg = "";
        try {
            Context context = LincUtilsApp.getContext();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clip = cm.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null) {
                        CharSequence sequence = item.coerceToText(context);
                        if (sequence != null) {
                            String text = sequence.toString();
                            if (!TextUtils.isEmpty(text)) {
                                msg = text;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return msg;
    }

    /**
     * Returns false for empty text. Unlike getClipboard, it has no try, so an exception from the
     * clipboard service reaches the caller.
     */
    public static boolean copy(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Context context = LincUtilsApp.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text); //文本型数据
        cm.setPrimaryClip(clip);
        return true;
    }
}
