/*
 * A switch drawn entirely in onDraw from one boolean. setOn and setOff change the value silently,
 * while toggle flips it and notifies the listener; each one invalidates to redraw.
 */
package com.dorvolio.app.improve.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：开为绿色、滑块在右，关为灰色、滑块在左。toggle() 切换并通知监听者。
 */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    /**
     * The same Paint is reused across draws, with its colour reset for each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn() {
        on = true;
        invalidate();
    }

    public void setOff() {
        on = false;
        invalidate();
    }

    public void toggle() {
        on = !on;
        invalidate();
        if (listener != null) {
            listener.onToggleChanged(on);
        }
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height fully rounds the track ends and places the knob centre; a button 40px
        // high and 80px wide gives radius 20, with the knob at x 60 when on and x 20 when off.
        float radius = height / 2;
        paint.setColor(on ? 0xff4cd964 : 0xffcccccc);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), height), radius, radius, paint);
        paint.setColor(Color.WHITE);
        // radius - 2 leaves a 2px ring of track colour around the knob.
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius - 2, paint);
    }
}
