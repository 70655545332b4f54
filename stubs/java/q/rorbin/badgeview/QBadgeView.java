/*
 * Stand-in for the badge library (not served by any registry): the badge is a small text view
 * drawn in the target's overlay.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    private ViewGroup target;
    private int gravity = Gravity.TOP | Gravity.END;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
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
    public Badge bindTarget(View target) {
        // Needs a ViewGroup target, since the cast fails for any other view; the library's
        // bindTarget takes any view and wraps it in its own container.
        this.target = (ViewGroup) target;
        this.target.getOverlay().add(this);
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean dp) {
        float scale = dp ? getResources().getDisplayMetrics().density : 1;
        offsetX = x * scale;
        offsetY = y * scale;
        place();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean shadow) {
        setElevation(shadow ? 4 : 0);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored here; the library plays a burst animation when it is true.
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
