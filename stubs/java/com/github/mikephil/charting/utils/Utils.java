/*
 * Stand-in for the charting library MPAndroidChart: its utilities; d() is the device's SDK level.
 */
package com.github.mikephil.charting.utils;

public class Utils {
    public static int getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
