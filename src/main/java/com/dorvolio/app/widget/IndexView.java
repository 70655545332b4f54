/*
 * Draws the characters of LETTERS as an evenly spaced vertical column and turns touches on it into
 * letter callbacks. onDraw and onTouchEvent both split the view's height into LETTERS.length()
 * equal cells, so the drawn letter and the touch that picks it fall in the same cell. The
 * registered listener gets onIndexTouch for each touch event inside a cell and onIndexTouchEnd
 * when the gesture lifts or is cancelled.
 */
package com.dorvolio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的索引字母条：按住或滑过某个字母时告诉监听者，抬起手指时也告诉它
 */
public class IndexView extends View {

    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface OnIndexTouchListener {
        void onIndexTouch(String letter);

        void onIndexTouchEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener listener;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff666666);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each baseline sits three quarters of the way down its cell: at a height of 270 px
            // each cell is 10 px, so A is drawn at y 7.5 and # at y 267.5.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales touch Y to a cell index: y 135 on a 270 px view gives 135 / 270 × 27 = 13.5,
        // which truncates to 13 and reports N.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        int action = event.getActionMasked();
        // Lift and cancel are checked first, so the end callback fires wherever the finger is;
        // moves past the last cell give an index of 27 or more and report nothing.
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.onIndexTouchEnd();
        } else if (listener != null && index >= 0 && index < LETTERS.length()) {
            listener.onIndexTouch(LETTERS.substring(index, index + 1));
        }
        // Always claims the event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
