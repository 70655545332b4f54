/*
 * Stand-in for the wheel picker library's time picker (not served by any registry): hour and
 * minute wheels within a range.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends WheelPicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int[] start = {0, 0};
    private int[] end = {23, 59};
    private int[] selected = {0, 0};
    private OnTimePickListener listener;
    private NumberPicker hour;
    private NumberPicker minute;

    /** mode: the original's clock mode; both wheels are always shown here. */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        start = new int[]{hour, minute};
    }

    public void setRangeEnd(int hour, int minute) {
        end = new int[]{hour, minute};
    }

    public void setSelectedItem(int hour, int minute) {
        selected = new int[]{hour, minute};
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        hour = wheel(row, start[0], end[0], selected[0]);
        // Minutes always run 0 to 59 here; the library bounds them by the range's start and end
        // minutes in the first and last hour.
        minute = wheel(row, 0, 59, selected[1]);
        return row;
    }

    @Override
    protected void onConfirm() {
        listener.onTimePicked(twoDigits(hour.getValue()), twoDigits(minute.getValue()));
    }
}
