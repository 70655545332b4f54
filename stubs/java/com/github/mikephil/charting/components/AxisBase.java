/*
 * Stand-in for the charting library MPAndroidChart: an axis, with its labels (text from the value
 * formatter when one is set), grid lines (solid or dashed) and axis line.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

    protected IAxisValueFormatter formatter;
    protected boolean drawLabels = true;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected DashPathEffect gridDash;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Draws the labels or not. */
    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Draws the axis line or not. */
    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Draws the grid lines or not. */
    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** Dashes the grid lines: dash length, space length, phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public String label(float value) {
        // Without a formatter this stub labels the value cut to a whole number (2.7 gives "2"),
        // whereas the library falls back to its default formatter, which can show decimals.
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf((int) value);
    }

    public boolean drawLabels() {
        return drawLabels;
    }

    public boolean drawGridLines() {
        return drawGridLines;
    }

    public boolean drawAxisLine() {
        return drawAxisLine;
    }

    public DashPathEffect gridDash() {
        return gridDash;
    }
}
