/*
 * Stand-in for the charting library MPAndroidChart: a line's points and how it is drawn (colour,
 * width, circles with or without a hole, fill under the line by colour or drawable).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private final String label;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int color = Color.BLUE;
    public float lineWidth = 1f;
    public boolean drawCircles = true;
    public int circleColor = Color.BLUE;
    public boolean drawCircleHole = true;
    public int circleHoleColor = Color.WHITE;
    public float circleRadius = 4f;
    public boolean drawFilled;
    public int fillAlpha = 85;
    public int fillColor = Color.BLUE;
    public Drawable fillDrawable;
    public int highLightColor = Color.RED;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        // Recomputes nothing here; the library's setValues also refreshes the set's minimum and
        // maximum.
        this.values = values;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        // Kept as given; the library clamps the width to 0.2 to 10 and converts it from dp to
        // pixels.
        lineWidth = width;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** The colour of a touched point; this stand-in takes no touches and keeps it only. */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
