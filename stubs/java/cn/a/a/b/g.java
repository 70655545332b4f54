/*
 * Stand-in for the wheel picker library's number picker (not served by any registry): one wheel of
 * numbers from min to max by step, with a label after it.
 */
package cn.a.a.b;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class g extends WheelPicker {

    public interface a_2 {
        void a(int index, Number value);
    }

    private int min;
    private int max;
    private int step = 1;
    private int selected;
    private String label;
    private a_2 listener;
    private NumberPicker wheel;

    public g(Activity activity) {
        super(activity);
    }

    /** Rows visible in the original's wheel; a NumberPicker shows its own. */
    public void l(int rows) {
    }

    public void a(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public void a(int selected) {
        this.selected = selected;
    }

    public void a(String label) {
        this.label = label;
    }

    public void a(a_2 listener) {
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
        listener.a(wheel.getValue(), min + wheel.getValue() * step);
    }
}
