/*
 * Stand-in for the wheel picker library's number picker (not served by any registry): one wheel of
 * numbers from min to max by step, with a label after it.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends WheelPicker {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number value);
    }

    private int min;
    private int max;
    private int step = 1;
    private int selected;
    private String label;
    private OnNumberPickListener listener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** Rows visible in the library's wheel; Android's NumberPicker shows its own. */
    public void setOffset(int rows) {
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public void setSelectedItem(int selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        wheel = wheel(row, 0, (max - min) / step, (selected - min) / step);
        String[] values = new String[(max - min) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(min + i * step);
        }
        wheel.setDisplayedValues(values);
        TextView unit = new TextView(activity);
        unit.setText(label);
        row.addView(unit);
        return row;
    }

    @Override
    protected void onConfirm() {
        listener.onNumberPicked(wheel.getValue(), min + wheel.getValue() * step);
    }
}
