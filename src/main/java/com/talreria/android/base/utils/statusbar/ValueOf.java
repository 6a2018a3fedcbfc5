/*
 * Converts any object to a string or a primitive without throwing. Each method returns its default
 * for null and catches any parse exception, which leaves the default in place. Numbers are parsed
 * from the object's trimmed toString, and the long and int parsers drop everything from the last
 * dot onward, so a decimal string is truncated instead of failing.
 */
package com.talreria.android.base.utils.statusbar;

class ValueOf {

    /**
     * 得到 String 的值
     *
     * @param value 对象值
     * @return 默认空字符串
     */
    public static String toString(Object value) {
        // A null value throws a NullPointerException at toString, which is caught, so null yields
        // the empty string.
        String ret = "";
        try {
            ret = value.toString();
        } catch (Exception e) {
        }
        return ret;
    }


    // ----------------------------------------  Double  --------------------------------------->

    /**
     * 得到一个 Double 的值   默认 0
     *
     * @param value 对象值
     * @return Double
     */
    public static double toDouble(Object value) {
        return toDouble(value, 0);
    }

    /**
     * 得到一个 Double 的值
     *
     * @param value      对象值
     * @param defaultVal 默认值
     * @return Double类型的 值
     */
    public static double toDouble(Object value, int defaultVal) {
        if (value == null)
            return defaultVal;
        double ret = defaultVal;
        try {
            // Example: " 3.5 " parses to 3.5 after trimming, while "abc" throws and the int
            // default is returned, widened to double.
            ret = Double.parseDouble(value.toString().trim());
        } catch (Exception e) {
        }
        return ret;
    }

    // ----------------------------------------  Long  --------------------------------------->

    public static long toLong(Object value, long defaultVal) {
        if (value == null)
            return defaultVal;
        long ret = defaultVal;
        try {
            String str = value.toString().trim();
            if (str.contains(".")) {
                // Example: "12.9" is cut at the last dot to "12" and gives 12 with no rounding,
                // and "-3.7" gives -3. "1.2.3" becomes "1.2", which fails to parse, so the default
                // is returned.
                ret = Long.parseLong(str.substring(0, str.lastIndexOf(".")));
            } else
                ret = Long.parseLong(str);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 默认0
     *
     * @param value 对象值
     * @return long类型的数值
     */
    public static long toLong(Object value) {
        return toLong(value, 0);
    }

    // ----------------------------------------  Float  --------------------------------------->

    public static float toFloat(Object value, long defaultVal) {
        if (value == null)
            return defaultVal;
        float ret = defaultVal;
        try {
            ret = Float.parseFloat(value.toString().trim());
        } catch (Exception e) {
        }
        return ret;
    }

    public static float toFloat(Object value) {
        return toFloat(value, 0);
    }

    // ----------------------------------------  Int  ----------------------------------------->
    public static int toInt(Object value, int defaultVal) {
        if (value == null)
            return defaultVal;
        int ret = defaultVal;
        try {
            String val = value.toString().trim();
            // Same truncation as toLong, so "7.99" becomes 7; a value outside the int range throws
            // NumberFormatException and the default is returned.
            if (val.contains(".")) {
                val = val.substring(0, val.lastIndexOf("."));
                ret = Integer.parseInt(val);
            } else
                ret = Integer.parseInt(val);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 得到一个 int 的值
     *
     * @param value 对象值
     * @return 默认 0
     */
    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    // ----------------------------------------  Boolean  ------------------------------------->

    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }
    public static boolean toBoolean(Object value, boolean defaultVal) {
        if (value == null)
            return defaultVal;
        boolean ret = defaultVal;
        try {
            String val = value.toString().trim();
            // Only the exact trimmed text "false" gives false; every other non-null value, such as
            // "0", "no" or "FALSE", gives true.
            if ("false".equals(val))
                ret = false;
            else
                ret = true;
        } catch (Exception e) {
        }
        return ret;
    }


    // ----------------------------------------  T  ------------------------------------------->

    //避免加入int时添加null值错误
    public static <T> T to(Object o, T defaultVal) {
        // The cast is unchecked, so a wrong type does not fail here but where the caller uses the
        // result as T.
        return o == null ? defaultVal : (T) o;
    }

}
