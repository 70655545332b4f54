/*
 * Stand-in for the charting library MPAndroidChart: the lines of a chart and the range of their
 * points.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;
    public boolean drawValues = true;
    public float minX;
    public float maxX;
    public float maxY;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Recomputes the range after the points changed. */
    public void notifyDataChanged() {
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        // Max y starts at 0, so all-negative points give 0 here, where the library's LineData
        // would report the negative maximum.
        maxY = 0;
        for (ILineDataSet set : dataSets) {
            for (Entry entry : ((LineDataSet) set).getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 0;
        }
    }
}
