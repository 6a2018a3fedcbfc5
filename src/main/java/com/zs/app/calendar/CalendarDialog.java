/*
 * Wraps a CalendarView in a dialog that lets the user pick a date and hands it back as a
 * zero-padded year-month-day string. The constructor inflates the layout, sets a default range and
 * scrolls to the current date. It also wires two listeners: month changes update the header text
 * and are relayed to an optional listener, and a clicked date is formatted, passed to
 * OnDateClickCallBack, and then the dialog is dismissed. The chainable setters can replace the
 * range or hide the header before show() stretches the window to full width.
 */
package com.zs.app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zs.app.calendar.databinding.DialogCanlendarMy01Binding;

import java.util.List;
import java.util.Locale;

public class CalendarDialog extends Dialog {

    private final DialogCanlendarMy01Binding binding;
    private CalendarView.OnMonthChangeListener onMonthChangeListener;

    public CalendarDialog(@NonNull Context context, OnDateClickCallBack onDateClickCallBack) {
        super(context, R.style.my_calendar_dialog);
        binding = DialogCanlendarMy01Binding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // The default range spans the previous, current and next year: for current year Y it runs
        // from Y-1, month 1, day 1 to Y+1, month 12, day 31.
        binding.calendarViewMy.setRange(currentYear - 1, 1, 1, currentYear + 1, 12, 31);
        binding.calendarViewMy.scrollToCurrent();
        binding.calendarViewMy.setOnMonthChangeListener((year, month, day) -> {
            binding.tvMyCalendar.setText(String.format("%s-%s", year, get2s(month)));
            // The relay listener is optional and may be assigned after construction, hence the
            // null check.
            if (null != onMonthChangeListener) {
                onMonthChangeListener.onMonthChange(year, month, day);
            }
        });
        binding.calendarViewMy.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks report a date and close the dialog; selections with isClick
                // false are ignored.
                if (isClick) {
                    // Pads month and day, so month 3 and day 7 give year-03-07.
                    String selectDate = String.format("%s-%s-%s", calendar.getYear(), get2s(calendar.getMonth()), get2s(calendar.getDay()));
                    onDateClickCallBack.onCallBack(selectDate);
                    dismiss();
                }
            }
        });
    }

    /**
     * Replaces the constructor's default range and returns this for chaining.
     */
    public CalendarDialog setRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        binding.calendarViewMy.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        return this;
    }

    public CalendarDialog hideTitle() {
        binding.tvMyCalendar.setVisibility(View.GONE);
        return this;
    }

    public void setSchemeDate(List<Calendar> list) {
        binding.calendarViewMy.setSchemeDate(list);
    }

    public DialogCanlendarMy01Binding getBinding() {
        return binding;
    }

    public void setOnMonthChangeListener(CalendarView.OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    @NonNull
    private static String get2s(int value) {
        // Pads to two digits, so 5 becomes 05; if formatting throws, the unpadded number is
        // returned.
        try {
            return String.format(new Locale("de"), "%02d", value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(); centres the dialog and widens it to match the parent width.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(localLayoutParams);
    }

    public interface OnDateClickCallBack {
        void onCallBack(String date);
    }
}
