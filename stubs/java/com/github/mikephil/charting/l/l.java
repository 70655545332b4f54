/*
 * Stand-in for the charting library MPAndroidChart: the chart's view port, its zoom matrix and the
 * largest x zoom allowed, kept for the touch zoom that this stand-in does not take.
 */
package com.github.mikephil.charting.l;

import android.graphics.Matrix;

public class l {

    private final Matrix touchMatrix = new Matrix();
    private float maxScaleX = Float.MAX_VALUE;

    public void b(float maxScaleX) {
        this.maxScaleX = maxScaleX;
    }

    public Matrix r() {
        return touchMatrix;
    }
}
