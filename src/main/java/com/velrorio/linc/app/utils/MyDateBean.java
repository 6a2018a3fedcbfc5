package com.velrorio.linc.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One point in time and its display forms.
 */
public class MyDateBean {

    private final Date date;

    private MyDateBean(long timeMillis) {
        this.date = new Date(timeMillis);
    }

    public static MyDateBean getInstance(long timeMillis) {
        return new MyDateBean(timeMillis);
    }

    /**
     * For example 2024-03-07 09:05:30.
     */
    public String ymdhms() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * For example 2024年03月07日 09:05:30.
     */
    public String ymdhmsChinese() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * A duration in ms as total minutes and seconds: 125000 gives "02:05".
     */
    public static String timeToMinSec(long time) {
        long s = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
