/*
 * Fluent builder for a pickerview TimePickerView. The setters record the title, labels, range and
 * TimeType, and create() turns them into a picker whose range is worked out from today. When the
 * user confirms, the chosen Date goes to OnDateListener both as epoch milliseconds and as a string
 * whose fields follow the TimeType. Without a type, the picker keeps the library's default columns
 * and the string uses the full date-time form.
 */
package com.zs.app.carservice.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;

public class MyTimeBuilder {

    /**
     * 返回的时间格式可选项
     */
    public enum TimeType {
        /**
         * Each array holds six flags in year, month, day, hour, minute, second order, matching the
         * fields getTime writes for that type. HourMin, for example, sets only hour and minute.
         */
        ALL(new boolean[]{true, true, true, true, true, true})
        ,YearMonthDay(new boolean[]{true, true, true, false, false, false})
        ,YearMonth(new boolean[]{true, true, false, false, false, false})
        ,YearMonthDayHourMin(new boolean[]{true, true, true, true, true, false})
        ,MonthDayHourMin(new boolean[]{false, true, true, true, true, false})
        ,HourMin(new boolean[]{false, false, false, true, true, false});

        boolean[] value;

        TimeType(boolean[] value) {
            this.value = value;
        }
    }

    private final Context context;
    private int minDate = 0;
    private Calendar minCalendar;
    private int maxDate = 0;
    private TimeType type = null;
    private String title;
    private String cancelText;
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private String hourLabel = "时";
    private String minLabel = "分";
    private OnDateListener onDateListener;

    private String format;

    public static MyTimeBuilder builder(Context context) {
        return new MyTimeBuilder(context);
    }

    private MyTimeBuilder(Context context) {
        this.context = context;
    }

    public MyTimeBuilder title(String title) {
        this.title = title;
        return this;
    }

    public MyTimeBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    //最小父类开始时间
    //<=0表示当前时间
    //>0表示往前推减数
    public MyTimeBuilder minDate(int minDate) {
        // The value counts whole years: with 2, create() starts the range at midnight on today's
        // month and day two years back. It is ignored when minCalendar is set.
        this.minDate = minDate;
        return this;
    }
    //最小父类开始时间
    public MyTimeBuilder minCalendar(Calendar minCalendar) {
        // Takes precedence over minDate; create() uses this Calendar object itself as the range
        // start.
        this.minCalendar = minCalendar;
        return this;
    }

    //最大父类开始时间
    //<=0表示当前时间
    //>0表示往后推加数
    public MyTimeBuilder maxDate(int maxDate) {
        // Counts whole years forward, as minDate does, and ends at midnight on today's month and
        // day. Zero or below ends the range at the current moment.
        this.maxDate = maxDate;
        return this;
    }

    public MyTimeBuilder listener(OnDateListener onDateListener) {
        this.onDateListener = onDateListener;
        return this;
    }

    public MyTimeBuilder type(TimeType type) {
        // Also sets format to the pattern that matches getTime's output for this type. A null type
        // clears the type and leaves format as it was.
        this.type = type;
        if (type == null) {
            return this;
        }
        switch (type) {
            case ALL: {
                this.format = "yyyy-MM-dd HH:mm:ss";
                break;
            }
            case YearMonthDay: {
                this.format = "yyyy-MM-dd";
                break;
            }
            case YearMonth: {
                this.format = "yyyy-MM";
                break;
            }
            case YearMonthDayHourMin: {
                this.format = "yyyy-MM-dd HH:mm";
                break;
            }
            case MonthDayHourMin: {
                this.format = "MM-dd HH:mm";
                break;
            }
            case HourMin: {
                this.format = "HH:mm";
                break;
            }
            default: {
                throw new RuntimeException("无法识别的时间类型");
            }
        }
        return this;
    }

    public MyTimeBuilder label(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minLabel = minLabel;
        return this;
    }

    private String getTime(Date selectedDate) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(selectedDate);
        int year = selected.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added; twoDigits then pads, giving "03" for March.
        String month = twoDigits(selected.get(Calendar.MONTH) + 1);
        String day = twoDigits(selected.get(Calendar.DAY_OF_MONTH));
        String hour = twoDigits(selected.get(Calendar.HOUR_OF_DAY));
        String min = twoDigits(selected.get(Calendar.MINUTE));
        String sec = twoDigits(selected.get(Calendar.SECOND));
        // Without a type the picker shows its default, the whole time.
        switch (type == null ? TimeType.ALL : type) {
            case ALL: {
                return year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
            }
            case YearMonthDay: {
                return year + "-" + month + "-" + day;
            }
            case YearMonth: {
                return year + "-" + month;
            }
            case YearMonthDayHourMin: {
                return year + "-" + month + "-" + day + " " + hour + ":" + min;
            }
            case MonthDayHourMin: {
                return month + "-" + day + " " + hour + ":" + min;
            }
            case HourMin: {
                return hour + ":" + min;
            }
            default: {
                throw new RuntimeException("无法识别的时间类型");
            }
        }
    }

    public TimePickerView create() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        Calendar startDate;
        if (minCalendar != null) {
            startDate = minCalendar;
        } else {
            if (minDate >0) {
                startDate = Calendar.getInstance();
                // Setting hour, minute and second explicitly zeroes them, but milliseconds keep
                // the value taken from getInstance.
                startDate.set(year - minDate, month, day, 0, 0, 0);
            } else {
                startDate = now;
            }
            // The computed start is stored back into minCalendar, so calling create() again on the
            // same builder reuses it instead of working it out again from minDate.
            minCalendar = startDate;
        }
        Calendar endDate;
        if (maxDate >0) {
            endDate = Calendar.getInstance();
            endDate.set(year + maxDate, month, day, 0, 0, 0);
        } else {
            // When neither bound is set, start and end are the same Calendar holding the current
            // moment.
            endDate = now;
        }
        TimePickerView.Builder dialog = new TimePickerView.Builder(context, (date, v) -> {
            if (onDateListener != null) {
                onDateListener.onSelect(date.getTime(), getTime(date));
            }
        });
        dialog.setLineSpacingMultiplier(1.8f);
        dialog.setRangDate(startDate, endDate);
        // The picker opens on the current moment, which is also the range end unless maxDate is
        // positive.
        dialog.setDate(now);
        dialog.setSubmitColor(Color.BLUE);
        dialog.setCancelColor(Color.LTGRAY);
        // setType is called only when a type is set, because getType switches on type and cannot
        // take null.
        if (type != null) {
            dialog.setType(getType());
        }
        // The last label, for seconds, is left empty.
        dialog.setLabel(yearLabel, monthLabel, dayLabel, hourLabel, minLabel, "");
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelText(cancelText);
        }
        return dialog.build();
    }

    private String twoDigits(int value) {
        // A fixed locale keeps ASCII digits whatever the device settings are; 7 becomes "07".
        return String.format(Locale.CHINA,"%02d", value);
    }

    private TimePickerView.Type getType() {
        switch (type) {
            case ALL: {
                return TimePickerView.Type.ALL;
            }
            case YearMonthDay: {
                return TimePickerView.Type.YEAR_MONTH_DAY;
            }
            case YearMonth: {
                return TimePickerView.Type.YEAR_MONTH;
            }
            case YearMonthDayHourMin: {
                return TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
            }
            case MonthDayHourMin: {
                return TimePickerView.Type.MONTH_DAY_HOUR_MIN;
            }
            case HourMin: {
                return TimePickerView.Type.HOURS_MINS;
            }
            default: {
                throw new NoSuchElementException("不支持的格式");
            }
        }
    }


    public interface OnDateListener {
        /**
         * date is the chosen moment in epoch milliseconds, and str is the same moment laid out for
         * the TimeType, such as "09:05" for HourMin.
         */
        void onSelect(long date, String str);
    }

}
