/*
 * Stand-in for the wheel picker library's date-and-time picker (not served by any registry):
 * year, month, day, hour and minute wheels within a range.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DateTimePicker extends WheelPicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int[] dateStart = {2017, 1, 1};
    private int[] dateEnd = {2035, 12, 31};
    private int[] timeStart = {0, 0};
    private int[] timeEnd = {23, 59};
    private int[] selected = {2017, 1, 1, 0, 0};
    private OnYearMonthDayTimePickListener listener;
    private NumberPicker[] wheels;

    /** mode: the original's layout mode; all five wheels are always shown here. */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setDateRangeStart(int year, int month, int day) {
        dateStart = new int[]{year, month, day};
    }

    public void setDateRangeEnd(int year, int month, int day) {
        dateEnd = new int[]{year, month, day};
    }

    public void setTimeRangeStart(int hour, int minute) {
        timeStart = new int[]{hour, minute};
    }

    public void setTimeRangeEnd(int hour, int minute) {
        timeEnd = new int[]{hour, minute};
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected = new int[]{year, month, day, hour, minute};
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        // Only years and hours follow the ranges. Days always run to 31 whatever the month, while
        // the library fits days to each month and also bounds months, days and minutes at the
        // range ends.
        wheels = new NumberPicker[]{
                wheel(row, dateStart[0], dateEnd[0], selected[0]),
                wheel(row, 1, 12, selected[1]),
                wheel(row, 1, 31, selected[2]),
                wheel(row, timeStart[0], timeEnd[0], selected[3]),
                wheel(row, 0, 59, selected[4])};
        return row;
    }

    @Override
    protected void onConfirm() {
        listener.onDateTimePicked(String.valueOf(wheels[0].getValue()), twoDigits(wheels[1].getValue()), twoDigits(wheels[2].getValue()),
                twoDigits(wheels[3].getValue()), twoDigits(wheels[4].getValue()));
    }
}
