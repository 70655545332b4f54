/*
 * Stand-in for the wheel picker library's option picker (not served by any registry): one wheel of
 * the given texts.
 */
package cn.a.a.b;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class h extends WheelPicker {

    public interface a_2 {
        void a(int index, String item);
    }

    private final String[] items;
    private a_2 listener;
    private NumberPicker wheel;

    public h(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        wheel = wheel(row, 0, items.length - 1, 0);
        wheel.setDisplayedValues(items);
        return row;
    }

    @Override
    protected void onConfirm() {
        listener.a(wheel.getValue(), items[wheel.getValue()]);
    }
}
