/*
 * Stand-in for the charting library MPAndroidChart: turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis);
}
