package com.zs.app.calendar;

/**
 * One day of the calendar; month is 1 to 12.
 */
public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * yyyyMMdd as a number, so days compare in date order.
     */
    int toInt() {
        return year * 10000 + month * 100 + day;
    }
}
