/*
 * Stand-in for the wheel picker library's option picker (not served by any registry): one wheel of
 * the given texts.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        // The wheel is Android's NumberPicker, not the library's own wheel view, so it looks and
        // scrolls differently.
        wheel = wheel(row, 0, items.length - 1, 0);
        wheel.setDisplayedValues(items);
        return row;
    }

    @Override
    protected void onConfirm() {
        listener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
    }
}
