/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView, not served by any
 * registry), with the Builder calls MyTimeBuilder makes. The wheel picker is not rebuilt: show()
 * hands on to Android's DatePickerDialog (when the type has a date part) and TimePickerDialog (when
 * it has hour and minute), within the range set, then gives the chosen time to the listener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Which parts of the time are picked.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar selected = Calendar.getInstance();
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        if (builder.type == Type.HOURS_MINS) {
            showTime(selected);
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth);
            if (builder.type == Type.ALL || builder.type == Type.MONTH_DAY_HOUR_MIN || builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
                showTime(selected);
            } else {
                select(selected, view);
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        show(dialog);
    }

    private void showTime(Calendar selected) {
        TimePickerDialog dialog = new TimePickerDialog(builder.context, (view, hourOfDay, minute) -> {
            selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selected.set(Calendar.MINUTE, minute);
            select(selected, view);
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
        show(dialog);
    }

    /**
     * A time outside the range (the time dialog has no limits) is moved to its nearest end.
     */
    private void select(Calendar selected, View v) {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        builder.listener.onTimeSelect(selected.getTime(), v);
    }

    private void show(AlertDialog dialog) {
        if (builder.title != null) {
            dialog.setTitle(builder.title);
        }
        if (builder.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, (d, which) -> d.cancel());
        }
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && builder.submitColor != null) {
            submit.setTextColor(builder.submitColor);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && builder.cancelColor != null) {
            cancel.setTextColor(builder.cancelColor);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String title;
        private String cancelText;
        private Integer submitColor;
        private Integer cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * The time shown first.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * Wheel labels: the system dialogs label their own fields, so these are not shown.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /**
         * Wheel line spacing: the system dialogs have no wheels, so this has no effect.
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
