/*
 * Draws one month as a seven-column grid under a week-day header and turns touches into paging and
 * selection. The constructor sets sizes and a gesture detector that sends taps to onTap and
 * horizontal flings to showMonth. Those paths, setRange and scrollToCurrent all change the shared
 * fields year, month and selected, then invalidate so that onDraw repaints from them. Month
 * changes pass through setMonth, which calls the month listener only when the month really
 * differs. Days are compared as yyyyMMdd numbers from Calendar.toInt, both for the range test and
 * for the scheme set.
 */
package com.zs.app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar: a row of week days (Sunday first) over the days of one month. A horizontal swipe
 * shows the next or previous month inside the range; a tap selects a day in the range. Today is
 * drawn in the accent colour, the selected day on a filled circle, marked (scheme) days with a dot.
 */
public class CalendarView extends View {

    /**
     * Header labels in column order, Sunday first, matching firstDayOffset, where column 0 is
     * Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows fit any month: a 31-day month whose 1st falls in column 6 needs 6 + 31 = 37 cells,
     * which is six rows of seven.
     */
    private static final int ROWS = 6;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_OUT_RANGE = Color.parseColor("#CCCCCC");
    private static final int COLOR_ACCENT = Color.parseColor("#2D7CF6");
    private static final int COLOR_SCHEME = Color.parseColor("#FF587F");

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int day);
    }

    public interface OnCalendarSelectListener {
        /**
         * A day outside the range was tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * isClick is true for a tap, false when the selection was set in code.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * textPaint draws centred labels and gets a new colour before every label; fillPaint draws the
     * selection circle and the scheme dots.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;

    private Calendar min = new Calendar(1971, 1, 1);
    private Calendar max = new Calendar(2055, 12, 31);
    /*shown month*/
    private int year;
    private int month;
    /**
     * Set in the constructor and refreshed only by scrollToCurrent.
     */
    private Calendar today;
    /**
     * Null until a tap or scrollToCurrent selects a day; it may lie outside the shown month, and
     * then no cell is drawn as selected.
     */
    private Calendar selected;
    /**
     * Marked days as yyyyMMdd numbers, so a lookup needs no Calendar equality.
     */
    private final Set<Integer> schemes = new HashSet<>();

    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        today = now();
        year = today.getYear();
        month = today.getMonth();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // getting the gesture and taps and flings can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings page: a swipe to the left (negative velocity)
                // shows the next month, a swipe to the right the previous one. Vertical flings
                // return false and fall through.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    // ---------------------------------------------------------------------------------------->
    // settings
    // ---------------------------------------------------------------------------------------->

    /**
     * Only days from the start to the end date (both included) can be selected or paged to.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = new Calendar(minYear, minMonth, minDay);
        max = new Calendar(maxYear, maxMonth, maxDay);
        // Months are compared as yyyyMM: a shown March 2024 is 202403, which is below a start of
        // May 2024 (202405), so the view jumps to May 2024. Only whole months are checked here.
        int shown = year * 100 + month;
        if (shown < minYear * 100 + minMonth) {
            setMonth(minYear, minMonth);
        } else if (shown > maxYear * 100 + maxMonth) {
            setMonth(maxYear, maxMonth);
        }
        invalidate();
    }

    /**
     * Shows the current month and selects today.
     */
    public void scrollToCurrent() {
        today = now();
        setMonth(today.getYear(), today.getMonth());
        // Today is selected only when it is inside the range; otherwise the month is shown and the
        // old selection is kept.
        if (isInRange(today)) {
            selected = today;
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarSelect(today, false);
            }
        }
        invalidate();
    }

    /**
     * Marks these days with a dot.
     */
    public void setSchemeDate(List<Calendar> list) {
        // Replaces the marks rather than adding to them; a null list just clears all marks.
        schemes.clear();
        if (list != null) {
            for (Calendar calendar : list) {
                schemes.add(calendar.toInt());
            }
        }
        invalidate();
    }

    /**
     * The listener is told the shown month at once and after every change.
     */
    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
        // Reports the current month at once, so the listener can show it without waiting for a
        // swipe.
        notifyMonthChange();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    // ---------------------------------------------------------------------------------------->
    // months and days
    // ---------------------------------------------------------------------------------------->

    private static Calendar now() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from 0, so 1 is added to match this class's 1 to 12.
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private boolean isInRange(Calendar calendar) {
        int value = calendar.toInt();
        return value >= min.toInt() && value <= max.toInt();
    }

    private void setMonth(int year, int month) {
        // The fields are always written, but the listener hears only of a real change, so setting
        // the same month twice reports it once.
        boolean changed = this.year != year || this.month != month;
        this.year = year;
        this.month = month;
        if (changed) {
            notifyMonthChange();
        }
    }

    /**
     * Moves by offset months, staying inside the range.
     */
    private void showMonth(int offset) {
        // Counts months from year 0 so that offsets wrap across years: December 2024 plus 1 is
        // 2024*12 + 11 + 1 = 24300, which gives 24300 / 12 = 2025 and 24300 % 12 + 1 = 1, January
        // 2025.
        int index = year * 12 + (month - 1) + offset;
        int newYear = index / 12;
        int newMonth = index % 12 + 1;
        int shown = newYear * 100 + newMonth;
        // The range test works on whole months, so a month partly inside the range can be shown;
        // its outside days are greyed and cannot be selected.
        if (shown < min.getYear() * 100 + min.getMonth() || shown > max.getYear() * 100 + max.getMonth()) {
            return;
        }
        setMonth(newYear, newMonth);
        invalidate();
    }

    private void notifyMonthChange() {
        if (onMonthChangeListener != null) {
            // The day is the selected one when it lies in the shown month, otherwise the 1st.
            int day = selected != null && selected.getYear() == year && selected.getMonth() == month ? selected.getDay() : 1;
            onMonthChangeListener.onMonthChange(year, month, day);
        }
    }

    /**
     * Column (0 = Sunday) of the month's first day.
     */
    private int firstDayOffset() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // clear() removes the current time fields first, so only the year, month and day decide
        // the result.
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the grid
        // column.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum follows leap years: February 2024 gives 29 and February 2023 gives 28.
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void onTap(float x, float y) {
        float weekHeight = weekHeight();
        if (y < weekHeight) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        int column = (int) (x / cellWidth);
        int row = (int) ((y - weekHeight) / rowHeight());
        // Turns the cell back into a day number. With the 1st in column 5, row 0 column 5 gives 0
        // + 5 - 5 + 1 = 1, and row 1 column 0 gives 7 + 0 - 5 + 1 = 3.
        int day = row * 7 + column - firstDayOffset() + 1;
        // Blank cells before the 1st or after the last day are ignored, and so is an x at the
        // right edge that rounds to column 7.
        if (column > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        Calendar calendar = new Calendar(year, month, day);
        // Days outside the range are reported to the listener but leave the selection unchanged.
        if (!isInRange(calendar)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        // The selection is stored and a redraw queued before the listener runs, so the listener
        // sees the new state.
        selected = calendar;
        invalidate();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    // ---------------------------------------------------------------------------------------->
    // drawing
    // ---------------------------------------------------------------------------------------->

    private float weekHeight() {
        return 36 * density;
    }

    /**
     * The rows share the height left under the week row.
     */
    private float rowHeight() {
        // Uses the real laid-out height, so onTap and onDraw agree on row positions even when the
        // parent gives a height other than the one asked for.
        return (getHeight() - weekHeight()) / ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit the view asks for seven 48dp cells.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // Wanted size: square cells, at most 48dp high.
        float rowHeight = Math.min(width / 7f, 48 * density);
        // For example, a width of 1080px at density 3 gives width/7 of about 154px, which is
        // capped at 48dp = 144px, so the height is 108 + 6*144 = 972px. resolveSize then lets an
        // exact or smaller parent limit win.
        int height = (int) (weekHeight() + rowHeight * ROWS);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float weekHeight = weekHeight();
        float rowHeight = rowHeight();
        // ascent is negative and descent positive, so their mean is the offset from the baseline
        // to the middle of the text; subtracting it centres each label on its cell centre.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;

        textPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2f, weekHeight / 2f - textOffset, textPaint);
        }

        int offset = firstDayOffset();
        int days = daysInMonth();
        // The circle radius fits the smaller side of the cell, less a 3dp margin.
        float radius = Math.min(cellWidth, rowHeight) / 2f - 3 * density;
        for (int day = 1; day <= days; day++) {
            // Day cells start at the first day's column; index / 7 gives the row and index % 7 the
            // column.
            int index = offset + day - 1;
            float cx = cellWidth * (index % 7) + cellWidth / 2f;
            float cy = weekHeight + rowHeight * (index / 7) + rowHeight / 2f;
            Calendar calendar = new Calendar(year, month, day);
            int value = calendar.toInt();
            boolean isSelected = selected != null && selected.toInt() == value;
            // Colours are chosen in this order: selected, then out of range, then today, then
            // plain, so a selected today is drawn white on the circle.
            if (isSelected) {
                fillPaint.setColor(COLOR_ACCENT);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                textPaint.setColor(Color.WHITE);
            } else if (!isInRange(calendar)) {
                textPaint.setColor(COLOR_OUT_RANGE);
            } else if (today.toInt() == value) {
                textPaint.setColor(COLOR_ACCENT);
            } else {
                textPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
            if (schemes.contains(value)) {
                // The scheme dot sits below the number and turns white on a selected circle so
                // that it stays visible.
                fillPaint.setColor(isSelected ? Color.WHITE : COLOR_SCHEME);
                canvas.drawCircle(cx, cy + radius * 0.6f, 2.5f * density, fillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the gesture detector does not handle go to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
