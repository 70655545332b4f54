/*
 * Stand-in for the wheel picker library's date picker (not served by any registry): year, month
 * and day wheels (mode 1: year and month only) within a range.
 */
package cn.a.a.b;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class c_2 extends WheelPicker {

    public interface d {
        void a(String year, String month, String day);
    }

    public interface e {
        void a(String year, String month);
    }

    private final int mode;
    private int[] start = {1970, 1, 1};
    private int[] end = {2046, 1, 1};
    private int[] selected;
    private d dayListener;
    private e monthListener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public c_2(Activity activity) {
        this(activity, 0);
    }

    public c_2(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    /** Colours, text sizes and margins of the original that this dialog doesn't draw. */
    public void s(int color) {
    }

    public void t(int size) {
    }

    public void q(int color) {
    }

    public void r(int width) {
    }

    public void A(int color) {
    }

    public void E(int size) {
    }

    public void y(int color) {
    }

    public void C(int size) {
    }

    public void z(int color) {
    }

    public void D(int size) {
    }

    public void i(int selectedColor, int normalColor) {
    }

    public void u(int padding) {
    }

    public void b(float ratio) {
    }

    /** First date of the range. */
    public void c(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    /** Last date of the range. */
    public void d(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    /** The date shown first. */
    public void e(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** The year and month shown first (mode 1). */
    public void h(int year, int month) {
        selected = new int[]{year, month, 1};
    }

    public void a(d listener) {
        dayListener = listener;
    }

    public void a(e listener) {
        monthListener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout row = row();
        year = wheel(row, start[0], end[0], selected[0]);
        month = wheel(row, 1, 12, selected[1]);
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
            monthListener.a(y, m);
        } else {
            dayListener.a(y, m, twoDigits(day.getValue()));
        }
    }
}
