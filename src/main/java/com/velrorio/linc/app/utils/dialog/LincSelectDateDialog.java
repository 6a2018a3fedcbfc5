/*
 * Centred dialog that picks a year, a year and month, or a full date with the platform DatePicker.
 * The type passed to the constructor decides which picker columns are hidden, the default title
 * and the string handed back. The picker's range starts at ten 365-day years either side of now
 * and can be reset with range(). On confirm the picker's values are read, padded, joined as
 * yyyy-MM-dd and parsed to epoch millis, and all of it goes to the registered listener before the
 * dialog closes; cancel only closes.
 */
package com.velrorio.linc.app.utils.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.velrorio.linc.app.utils.ValueUtils;
import com.velrorio.linc.app.utils.databinding.DialogSelectDateLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择时间对话框
 */
public class LincSelectDateDialog extends BaseDialog<DialogSelectDateLayoutBinding> {

    /**
     * 选择年份--近十年
     * 之前10年---之后10年
     */
    public static LincSelectDateDialog year(Context context) {
        // Type 1: day and month columns hidden, result string is the year only.
        return new LincSelectDateDialog(context, 1);
    }

    /**
     * 选择年月
     * 之前10年---之后10年
     */
    public static LincSelectDateDialog ym(Context context) {
        // Type 2: only the day column hidden, result string is year-month.
        return new LincSelectDateDialog(context, 2);
    }

    /**
     * 选择年月日
     * 之前10年---之后10年
     */
    public static LincSelectDateDialog ymd(Context context) {
        // Type 3: all columns shown; any type other than 1 or 2 behaves the same way.
        return new LincSelectDateDialog(context, 3);
    }

    /**
     * Receives the confirmed choice; month is 1-based and time is local midnight of the chosen
     * date in millis, or 0 if parsing fails.
     */
    public interface OnDateSelectListener {
        /**
         * 当前选中时间监听
         *
         * @param type      当前选中日历格式 1=年 2=月 3=日
         * @param year      年
         * @param month     月
         * @param day       日
         * @param formatDay 时间日期格式
         */
        void onListener(int type, int year, int month, int day, String formatDay, long time);
    }

    /**
     * Optional; with none set, confirm just dismisses.
     */
    private OnDateSelectListener onDateSelectListener;

    /**
     * Returns this so it can be chained after the factory methods.
     */
    public LincSelectDateDialog setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
        return this;
    }

    @Override
    protected DialogSelectDateLayoutBinding setView(Context context) {
        // Runs inside the BaseDialog constructor, so binding is ready when this class's
        // constructor body starts.
        return DialogSelectDateLayoutBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 年-10年--+10年
     *
     * @param type    1=yyyy 2=yyyy-MM 3= yyyy-MM-dd
     */
    public LincSelectDateDialog(@NonNull Context context, int type) {
        super(context);
        long nowTime = System.currentTimeMillis();
        // 365 days in milliseconds (365 × 86,400,000); leap days are ignored, so ten of these fall
        // a few days short of ten calendar years.
        long oneYearMRS = 31536000000L;
        long tenYearMRS = oneYearMRS * 10;
        // Both bounds come from one reading of the clock, making the span exactly 20 × 365 days.
        binding.datePicker.setMinDate(nowTime - tenYearMRS);
        binding.datePicker.setMaxDate(nowTime + tenYearMRS);
        if (type == 1) {
            binding.tvTitle.setText("请选择年份");
            hide(binding.datePicker, false);
        } else if (type == 2) {
            binding.tvTitle.setText("请选择日期");
            hide(binding.datePicker, true);
        } else {
            binding.tvTitle.setText("请选择日期");
        }
        // Hook called before the click listeners are set; an override runs during construction,
        // before any subclass fields are initialized.
        onConfigBtnStyle(binding.btnCancel, binding.btnSure);
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Type and binding are captured, so each click reads whatever the picker shows at that
        // moment.
        binding.btnSure.setOnClickListener(v -> {
            if (onDateSelectListener != null) {
                int year = binding.datePicker.getYear();
                // DatePicker months count from 0, so March arrives as 2 and is passed on as 3.
                int month = binding.datePicker.getMonth() + 1;
                int day = binding.datePicker.getDayOfMonth();
                String syy = String.valueOf(year);
                String smm = ValueUtils.get2s(month);
                String sdd = ValueUtils.get2s(day);
                // The timestamp is always built from the full date, so for types 1 and 2 it still
                // carries the picker's current month and day even though the string omits them.
                // With 2024, month 3 and day 5 joined as 2024-03-05, type 2 sends the string
                // 2024-03 and the millis of that day.
                long time = getTime(syy + "-" + smm + "-" + sdd);
                if (type == 1) {
                    onDateSelectListener.onListener(type, year, month, day, syy, time);
                } else if (type == 2) {
                    onDateSelectListener.onListener(type, year, month, day, syy + "-" + smm, time);
                } else {
                    onDateSelectListener.onListener(type, year, month, day, syy + "-" + smm + "-" + sdd, time);
                }
            }
            // Dismissal also happens when no listener is set.
            dismiss();
        });
    }

    /**
     * 配置 Button 按钮颜色
     */
    public void onConfigBtnStyle(Button btnCancel, Button btnSure) {

    }

    /**
     * 设置当前时间范围
     *
     * @param getSubMinYear = 最小年份 系统当前时间-最小年份
     * @param getAddMaxYear = 最大年份 系统当前时间+最大年份
     */
    public LincSelectDateDialog range(int getSubMinYear, int getAddMaxYear) {
        // Values are in whole years and are converted to millis in long arithmetic. For example
        // range(5, 0) allows from 5 × 365 days before now up to now; it replaces the ten-year
        // bounds set in the constructor.
        long nowTime = System.currentTimeMillis();
        long oneYearMRS = 31536000000L;
        long minOffset = oneYearMRS * getSubMinYear;
        long maxOffset = oneYearMRS * getAddMaxYear;
        binding.datePicker.setMinDate(nowTime - minOffset);
        binding.datePicker.setMaxDate(nowTime + maxOffset);
        return this;
    }

    /**
     * Overrides the title chosen from the type in the constructor.
     */
    public LincSelectDateDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public LincSelectDateDialog hideTitle(String title) {
        binding.tvTitle.setVisibility(View.GONE);
        return this;
    }

    /**
     * Parses with the device's default locale and time zone, so the result is local midnight of
     * that date; any parse failure is swallowed and 0 is returned.
     */
    private long getTime(String value) {
        long timestamp = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(value);
            if (date != null) {
                timestamp = date.getTime();
            }
        } catch (Exception e) {

        }
        return timestamp;
    }

    // Always hides the day column; the month column stays only when showMonth is true.
    private void hide(DatePicker datePicker, boolean showMonth) {

        try {
            // getIdentifier returns 0 when the framework has no such ID, and findViewById returns
            // null when the picker's tree has no such child; in either case that column is simply
            // left visible.
            int dayRid = Resources.getSystem().getIdentifier("day", "id", "android");
            int monthRid = Resources.getSystem().getIdentifier("month", "id", "android");
            if (dayRid != 0) {
                View day = datePicker.findViewById(dayRid);
                if (day != null) {
                    day.setVisibility(View.GONE);
                }
            }
            if (!showMonth) {
                if (monthRid != 0) {
                    View month = datePicker.findViewById(monthRid);
                    if (month != null) {
                        month.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
