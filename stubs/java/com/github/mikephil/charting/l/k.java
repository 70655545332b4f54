/*
 * Stand-in for the charting library MPAndroidChart: its utilities; d() is the device's SDK level.
 */
package com.github.mikephil.charting.l;

public class k {
    public static int d() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
