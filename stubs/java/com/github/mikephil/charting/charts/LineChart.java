/*
 * Stand-in for the charting library MPAndroidChart (not served by any registry): a view that
 * draws the lines it is given inside an optional border, with the left axis' value labels and
 * grid, the x axis' labels from its formatter, circles at the points, the fill under each line and
 * the points' values. It shows at most the visible x range from the first point; it takes no
 * touches, so it draws unzoomed and the zoom and pinch settings are kept only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

    private static final int AXIS_TICKS = 5;

    /**
     * These are kept for callers only: neither the description nor the legend is ever drawn here,
     * while the library draws both unless they are disabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn; the library draws the right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** The data changed: draw again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = paint.getTextSize();
        float left = getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.drawLabels() ? textSize * 3 : textSize);
        float top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight() - textSize;
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.drawLabels() ? textSize * 2 : textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        if (drawBorders) {
            paint.setColor(borderColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null || right <= left || bottom <= top) {
            return;
        }
        float minX = data.minX;
        float rangeX = Math.max(1f, Math.min(data.maxX - minX, visibleXRangeMaximum));
        // The y axis always runs from zero to data.maxY rounded up to whole steps. For example,
        // maxY 23 gives step ceil(4.6) = 5 and top 5 × 5 = 25. The library instead fits the axis
        // to the data's minimum and maximum with some spare room.
        int step = (int) Math.max(1, Math.ceil(data.maxY / AXIS_TICKS));
        float maxY = step * (float) Math.max(1, Math.ceil(data.maxY / step));
        float xScale = (right - left) / rangeX;
        float yScale = (bottom - top) / maxY;

        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled()) {
            for (float value = 0; value <= maxY; value += step) {
                float y = bottom - value * yScale;
                if (axisLeft.drawGridLines() && (value > 0 || axisLeft.drawZeroLine())) {
                    paint.setPathEffect(axisLeft.gridDash());
                    canvas.drawLine(left, y, right, y, paint);
                    paint.setPathEffect(null);
                }
                if (axisLeft.drawLabels()) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(axisLeft.label(value), getPaddingLeft(), y + textSize / 3, paint);
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
            if (axisLeft.drawAxisLine()) {
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        if (xAxis.isEnabled()) {
            float labelY = xAxis.position() == XAxis.XAxisPosition.BOTTOM ? bottom + textSize * 1.5f : top - textSize / 3;
            // One label and grid line at minX and at every 1 after it, so x from 0 to 30 gives 31
            // labels; the library spaces a limited number of labels itself.
            for (float x = minX; x <= minX + rangeX; x++) {
                float px = left + (x - minX) * xScale;
                if (xAxis.drawGridLines()) {
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                if (xAxis.drawLabels()) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.save();
                    canvas.rotate(xAxis.labelRotation(), px, labelY);
                    canvas.drawText(xAxis.label(x), px - textSize, labelY, paint);
                    canvas.restore();
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
        }

        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(s);
            Path line = new Path();
            Path fill = new Path();
            float firstX = 0;
            float lastX = 0;
            boolean started = false;
            for (Entry entry : set.getValues()) {
                if (entry.getX() > minX + rangeX) {
                    break;
                }
                float px = left + (entry.getX() - minX) * xScale;
                float py = bottom - entry.getY() * yScale;
                if (!started) {
                    line.moveTo(px, py);
                    fill.moveTo(px, bottom);
                    firstX = px;
                    started = true;
                } else {
                    line.lineTo(px, py);
                }
                fill.lineTo(px, py);
                lastX = px;
            }
            if (!started) {
                continue;
            }
            if (set.drawFilled) {
                fill.lineTo(lastX, bottom);
                fill.close();
                if (set.fillDrawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.fillDrawable.setBounds((int) firstX, (int) top, (int) lastX, (int) bottom);
                    set.fillDrawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.fillColor);
                    paint.setAlpha(set.fillAlpha);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * getResources().getDisplayMetrics().density);
            canvas.drawPath(line, paint);
            paint.setStrokeWidth(1);
            for (Entry entry : set.getValues()) {
                if (entry.getX() > minX + rangeX) {
                    break;
                }
                float px = left + (entry.getX() - minX) * xScale;
                float py = bottom - entry.getY() * yScale;
                paint.setStyle(Paint.Style.FILL);
                if (set.drawCircles) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(px, py, set.circleRadius, paint);
                    if (set.drawCircleHole) {
                        paint.setColor(set.circleHoleColor);
                        canvas.drawCircle(px, py, set.circleRadius / 2, paint);
                    }
                }
                if (data.drawValues) {
                    paint.setColor(set.color);
                    // Values are cut to whole numbers, so 2.7 shows as 2; the library formats them
                    // with decimals fitted to the data.
                    canvas.drawText(String.valueOf((int) entry.getY()), px, py - set.circleRadius - 2, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
    }
}
