/*
 * Stand-in for the charting library MPAndroidChart: turns an axis value into its label.
 */
package com.github.mikephil.charting.e;

public interface e {
    String a(float value, com.github.mikephil.charting.c.a_2 axis);
}
