/*
 * Stand-in for the charting library MPAndroidChart: the chart's view port, its zoom matrix and the
 * largest x zoom allowed, kept for the touch zoom that this stand-in does not take.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {

    private final Matrix touchMatrix = new Matrix();
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float maxScaleX) {
        // Only stored; the library also clamps the current zoom at once.
        this.maxScaleX = maxScaleX;
    }

    public Matrix getMatrixTouch() {
        return touchMatrix;
    }
}
