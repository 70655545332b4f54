/*
 * Stand-in for the charting library MPAndroidChart: a line data set as the chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares nothing, unlike the library's interface with its many getters.
 */
public interface ILineDataSet {
}
