/*
 * Stand-in for the wheel picker library (not served by any registry): each picker is a dialog of
 * Android NumberPickers that hands the chosen values to the listener the caller passes. This is
 * the pickers' common part.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelPicker {

    protected final Activity activity;
    private String title;
    private boolean cancelable = true;
    private boolean cycle = true;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The dialog's title. */
    public void setTitleText(String title) {
        this.title = title;
    }

    /** Whether a touch outside or Back closes the dialog. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Whether the wheels wrap around. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Appearance options of the original (line, shadow, half-screen) that these dialogs don't draw. */
    public void setResetWhileWheel(boolean option) {
    }

    public void setLineVisible(boolean option) {
    }

    public void setTopLineVisible(boolean option) {
    }

    public void setUseWeight(boolean option) {
    }

    /**
     * Empty here, so only setCancelable decides what an outside touch does; in the library this
     * alone sets whether a touch outside closes the popup.
     */
    public void setCanceledOnTouchOutside(boolean option) {
    }

    /** The wheels, built when the dialog is shown. */
    protected abstract View createContent();

    /** Called with the wheels' values when the user confirms. */
    protected abstract void onConfirm();

    protected NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(cycle);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    protected LinearLayout row() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    protected static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Shows the picker. */
    public void show() {
        // A centred AlertDialog with system buttons here, while the library pops up from the
        // screen's bottom with cancel and submit in a top bar.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(createContent())
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm();
                    }
                })
                .show();
    }
}
