/*
 * Stand-in for the charting library MPAndroidChart: a y axis (left or right), which may mark the
 * zero line.
 */
package com.github.mikephil.charting.c;

public class k extends com.github.mikephil.charting.c.a_2 {

    public enum a_2 {
        LEFT, RIGHT
    }

    private boolean drawZeroLine;

    public void k(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean drawZeroLine() {
        return drawZeroLine;
    }
}
