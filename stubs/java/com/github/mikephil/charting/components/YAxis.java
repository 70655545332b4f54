/*
 * Stand-in for the charting library MPAndroidChart: a y axis (left or right), which may mark the
 * zero line.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean drawZeroLine() {
        return drawZeroLine;
    }
}
