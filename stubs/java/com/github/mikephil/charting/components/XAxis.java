/*
 * Stand-in for the charting library MPAndroidChart: the x axis, at the bottom or the top, with its
 * labels turned by an angle.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only two places here; the library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotation;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The labels' angle in degrees. */
    public void setLabelRotationAngle(float degrees) {
        labelRotation = degrees;
    }

    public XAxisPosition position() {
        return position;
    }

    public float labelRotation() {
        return labelRotation;
    }
}
