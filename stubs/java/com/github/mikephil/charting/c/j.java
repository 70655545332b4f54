/*
 * Stand-in for the charting library MPAndroidChart: the x axis, at the bottom or the top, with its
 * labels turned by an angle.
 */
package com.github.mikephil.charting.c;

public class j extends com.github.mikephil.charting.c.a_2 {

    public enum a_2 {
        TOP, BOTTOM
    }

    private a_2 position = a_2.TOP;
    private float labelRotation;

    public void a(a_2 position) {
        this.position = position;
    }

    /** The labels' angle in degrees. */
    public void m(float degrees) {
        labelRotation = degrees;
    }

    public a_2 position() {
        return position;
    }

    public float labelRotation() {
        return labelRotation;
    }
}
