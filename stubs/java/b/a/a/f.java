/*
 * Stand-in for the badge library (not served by any registry): the badge is a small text view
 * drawn in the target's overlay.
 */
package b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class f extends TextView implements a_2 {

    private ViewGroup target;
    private int gravity = Gravity.TOP | Gravity.END;
    private float offsetX;
    private float offsetY;

    public f(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setPadding(8, 0, 8, 0);
        setVisibility(GONE);
    }

    /** Puts the badge over the target. */
    public a_2 a(View target) {
        this.target = (ViewGroup) target;
        this.target.getOverlay().add(this);
        return this;
    }

    @Override
    public a_2 a(String text) {
        setText(text);
        setVisibility(VISIBLE);
        place();
        return this;
    }

    @Override
    public a_2 d(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public a_2 a(float x, float y, boolean dp) {
        float scale = dp ? getResources().getDisplayMetrics().density : 1;
        offsetX = x * scale;
        offsetY = y * scale;
        place();
        return this;
    }

    @Override
    public a_2 a(boolean shadow) {
        setElevation(shadow ? 4 : 0);
        return this;
    }

    @Override
    public void g(boolean animate) {
        setVisibility(GONE);
    }

    private void place() {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left = (int) (horizontal == Gravity.LEFT ? offsetX : target.getWidth() - width - offsetX);
        int top = (int) ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? target.getHeight() - height - offsetY : offsetY);
        layout(left, top, left + width, top + height);
    }
}
