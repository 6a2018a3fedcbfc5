/*
 * Robolectric tests that open the app's date and time pickers on a logged-in page, drive their
 * widgets the way a user would, and check what the listeners receive. Each test gathers callback
 * output as strings in a list and compares the whole list at the end, so the order of the picks
 * matters. The helpers pick and tap change the widget or send touches, then idle the main looper
 * so that posted work, including the listener calls, has run before any assertion.
 * shownNumberPickers counts the picker columns that are actually visible.
 */
package com.velrorio.linc.app.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velrorio.linc.app.utils.R;
import com.zs.app.calendar.CalendarDialog;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.dialog.DateDialog;
import com.zs.app.carservice.base.common.dialog.SelectDateDialog;
import com.zs.app.carservice.base.utils.MyTimeBuilder;
import com.zs.app.carservice.enterprise.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** J55 / J56: the date pickers a page opens give back the date the user picked. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

    /**
     * Taken from the clock so that expected strings never hold a fixed year; a run in year N picks
     * dates in year N-1.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    /** Turns the dialog's wheels to the date (month 1 to 12) and taps 确定. */
    private static void pick(Dialog dialog, int year, int month, int day) {
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.btnSure).performClick();
        // The confirm click may post its work, and idling here makes the listener fire before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j55_datePickersGiveThePickedDate() throws Exception {
        MainActivity page = Ui.login();
        List<String> got = new ArrayList<>();
        // Each callback becomes one line with the type code, the raw year/month/day, the dialog's
        // own formatted day and the time value to the minute, so the expected list can tell the
        // year-month-day, year-month and year-only dialogs apart.
        LincSelectDateDialog.OnDateSelectListener listener = (type, year, month, day, formatDay, time) ->
                got.add(type + " " + year + "/" + month + "/" + day + " " + formatDay + " "
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time));

        SelectDateDialog ymd = SelectDateDialog.ymd(page).setOnDateSelectListener(listener);
        ymd.show();
        assertEquals("请选择日期", ((TextView) ymd.findViewById(R.id.tvTitle)).getText().toString());
        pick(ymd, YEAR, 3, 7);
        // Confirming a pick also dismisses the dialog.
        assertFalse(ymd.isShowing());

        DateDialog ym = DateDialog.ym(page).setTitle("开始月份").setOnDateSelectListener(listener);
        ym.show();
        // The wheel still hands over day 30, but the formatted text of this year-month dialog
        // drops the day, as the second expected line shows.
        pick(ym, YEAR, 11, 30);

        LincSelectDateDialog year = LincSelectDateDialog.year(page).setOnDateSelectListener(listener);
        year.show();
        assertEquals("请选择年份", ((TextView) year.findViewById(R.id.tvTitle)).getText().toString());
        // Only the year column is shown.
        assertEquals(1, shownNumberPickers(year.findViewById(R.id.datePicker)));
        // Month and day are set on the wheel anyway; the expected third line shows them as 1/1
        // with a year-only formatted text.
        pick(year, YEAR, 1, 1);

        // Limited to the past year, a later date gives today.
        SelectDateDialog past = SelectDateDialog.ymd(page).range(1, 0).setOnDateSelectListener(listener);
        past.show();
        // A date three years past YEAR lies outside the one-year limit, and the fourth expected
        // line is today's date at midnight.
        pick(past, YEAR + 3, 1, 1);

        // 取消 closes without a date.
        SelectDateDialog cancelled = SelectDateDialog.ymd(page).setOnDateSelectListener(listener);
        cancelled.show();
        // Cancelling adds nothing to got, so the list still holds exactly four lines.
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertFalse(cancelled.isShowing());

        // Type codes 3, 2, 1 and 3 follow the order of the four confirmed picks, and every time
        // value is at 00:00.
        assertEquals(List.of(
                "3 " + YEAR + "/3/7 " + YEAR + "-03-07 " + YEAR + "-03-07 00:00",
                "2 " + YEAR + "/11/30 " + YEAR + "-11 " + YEAR + "-11-30 00:00",
                "1 " + YEAR + "/1/1 " + YEAR + " " + YEAR + "-01-01 00:00",
                "3 " + new SimpleDateFormat("yyyy/M/d yyyy-MM-dd yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 00:00"), got);
    }

    @Test
    public void j55_timeBuilderGivesTheDateInItsFormat() {
        MainActivity page = Ui.login();
        List<String> got = new ArrayList<>();
        // The builder opens a platform DatePickerDialog, which the test takes from Ui.dialog
        // rather than from the builder.
        MyTimeBuilder.builder(page).type(MyTimeBuilder.TimeType.YearMonthDay).minDate(2).maxDate(1)
                .title("选择日期").listener((date, str) -> got.add(str)).create().show();
        DatePickerDialog dialog = (DatePickerDialog) Ui.dialog();
        assertTrue(dialog.isShowing());
        // The platform picker is zero-based too, so month index 4 with day 9 is expected as
        // YEAR-05-09.
        dialog.getDatePicker().updateDate(YEAR, 4, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(YEAR + "-05-09"), got);
    }

    /** Without a type the time builder gives the whole time; month-day-hour-minute asks the date, then the time. */
    @Test
    public void j55_timeBuilderWithTimeParts() {
        MainActivity page = Ui.login();
        List<String> got = new ArrayList<>();
        // Both builders go through the same steps: a date dialog first, then a time dialog that
        // appears only after the date is confirmed.
        for (MyTimeBuilder b : new MyTimeBuilder[]{MyTimeBuilder.builder(page),
                MyTimeBuilder.builder(page).type(MyTimeBuilder.TimeType.MonthDayHourMin)}) {
            b.minDate(2).maxDate(1).listener((date, str) -> got.add(str)).create().show();
            DatePickerDialog date = (DatePickerDialog) Ui.dialog();
            date.getDatePicker().updateDate(YEAR, 4, 9);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The time dialog is looked up only after idling, since confirming the date is what
            // opens it.
            TimePickerDialog time = (TimePickerDialog) Ui.dialog();
            time.updateTime(8, 30);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, got.size());
        // The untyped builder's string carries seconds taken from the clock, so only its shape is
        // matched.
        assertTrue(got.get(0), got.get(0).matches(YEAR + "-05-09 08:30:\\d\\d"));
        // MonthDayHourMin drops both the year and the seconds.
        assertEquals("05-09 08:30", got.get(1));
    }

    @Test
    public void j56_calendarGivesTheTappedDay() {
        MainActivity page = Ui.login();
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) + 1;
        List<String> got = new ArrayList<>();
        // The range runs from day 2 of the current month to December 31 of next year; got::add
        // receives the chosen day as a string.
        CalendarDialog dialog = new CalendarDialog(page, got::add).setRange(y, m, 2, y + 1, 12, 31);
        dialog.show();
        // Idling lets the dialog lay out, so the calendar has the size that tap needs to place its
        // touches.
        shadowOf(Looper.getMainLooper()).idle();
        View calendar = dialog.getBinding().calendarViewMy;
        assertTrue(calendar.getWidth() > 0);
        assertEquals(y + "-" + String.format(Locale.CHINA, "%02d", m), dialog.getBinding().tvMyCalendar.getText().toString());

        // Day 1 lies before the range: nothing is given and the calendar stays open.
        tap(calendar, y, m, 1);
        assertTrue(got.isEmpty());
        assertTrue(dialog.isShowing());

        tap(calendar, y, m, 2);
        assertEquals(List.of(y + "-" + String.format(Locale.CHINA, "%02d", m) + "-02"), got);
        assertFalse(dialog.isShowing());
    }

    /**
     * Counts visible NumberPicker views depth-first; isShown checks ancestors too, so a hidden
     * parent hides its whole subtree, and the children of a picker are not searched.
     */
    private static int shownNumberPickers(View v) {
        if (!v.isShown()) return 0;
        if (v instanceof NumberPicker) return 1;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += shownNumberPickers(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    /** Taps the cell of the day in the shown month (Sunday first, a week-day row on top). */
    private static void tap(View calendar, int year, int month, int day) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // Cell index counted from the grid's top-left: DAY_OF_WEEK is 1 for Sunday, so a month
        // starting on Wednesday (4) puts day 1 at index 3 and day 2 at index 4.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // The week-day row is taken as 36 dp in pixels; the six week rows share the rest of the
        // height.
        float week = 36 * calendar.getResources().getDisplayMetrics().density;
        float cellW = calendar.getWidth() / 7f;
        float cellH = (calendar.getHeight() - week) / 6f;
        // Touch point is the centre of the cell; for index 4 that is x = 4.5 cell widths and y =
        // week + 0.5 cell heights.
        float x = cellW * (index % 7 + 0.5f);
        float y = week + cellH * (index / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
