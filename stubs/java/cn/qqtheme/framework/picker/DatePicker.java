/*
 * Stand-in for the wheel picker library's date picker (not served by any registry): year, month
 * and day wheels (mode 1: year and month only) within a range.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final int mode;
    private int[] start = {1970, 1, 1};
    private int[] end = {2046, 1, 1};
    private int[] selected;
    private OnYearMonthDayPickListener dayListener;
    private OnYearMonthPickListener monthListener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    /** Colours, text sizes and margins of the original that this dialog doesn't draw. */
    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int size) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int width) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int size) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int size) {
    }

    public void setTextColor(int selectedColor, int normalColor) {
    }

    public void setTopPadding(int padding) {
    }

    public void setLineSpaceMultiplier(float ratio) {
    }

    /** First date of the range. */
    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    /** Last date of the range. */
    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    /** The date shown first. */
    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** The year and month shown first (mode 1). */
    public void setSelectedItem(int year, int month) {
        selected = new int[]{year, month, 1};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        dayListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        monthListener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        // Only the years of the range bound these wheels: months always run 1 to 12 and days to
        // the month's length, while the library also narrows months and days in the range's first
        // and last year.
        year = wheel(row, start[0], end[0], selected[0]);
        month = wheel(row, 1, 12, selected[1]);
        // Only mode 1 drops the day wheel here; every other mode shows all three wheels, including
        // the library's month-and-day mode.
        if (mode != 1) {
            day = wheel(row, 1, 31, selected[2]);
            NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year.getValue(), month.getValue() - 1, 1);
                    day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            year.setOnValueChangedListener(fitDays);
            month.setOnValueChangedListener(fitDays);
            fitDays.onValueChange(month, 0, 0);
        }
        return row;
    }

    @Override
    protected void onConfirm() {
        String y = String.valueOf(year.getValue());
        String m = twoDigits(month.getValue());
        if (mode == 1) {
            monthListener.onDatePicked(y, m);
        } else {
            dayListener.onDatePicked(y, m, twoDigits(day.getValue()));
        }
    }
}
