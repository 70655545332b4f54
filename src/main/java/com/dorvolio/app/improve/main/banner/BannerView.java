/*
 * A swiping banner that wraps around and keeps at most three adapter views as children: previous,
 * current and next, in that child order. It moves between them by scrolling its own content. On
 * release, settleScroll starts an animation toward a neighbour or back to the current page, and
 * finishSwipe then rotates the three holders at once: it destroys one view, creates another,
 * shifts offsetX by one width and wraps currentPosition. computeScroll applies each animation
 * frame and feeds the optional transformer and the listeners. Any adapter data change rebuilds the
 * children from position 0.
 */
package com.dorvolio.app.improve.main.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewGroup implements View.OnClickListener {
    private static final int DEFAULT_DURATION = 400;

    /**
     * Both paddings come from styled attributes; horizontalPadding also sets how far a settle
     * animation's start point jumps.
     */
    private float verticalPadding;
    private float horizontalPadding;

    private Scroller scroller;

    private ItemHolder prevItem;
    private ItemHolder currentItem;
    private ItemHolder nextItem;
    /**
     * Adapter index of the shown page, kept within 0..count-1 by the wrap-around in finishSwipe.
     */
    private int currentPosition;

    private DataSetObserver dataObserver;
    private BannerAdapter adapter;

    private List<OnPageChangeListener> pageListeners;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    /**
     * Horizontal velocity in px/s from the tracker, or a fixed ±1301/-1311 for programmatic moves;
     * a magnitude of 1300 or more always changes the page.
     */
    private float flingVelocity;

    private float lastTouchX;
    /**
     * Pixels dragged since the last finishSwipe, positive when the finger moves left, which
     * reveals the next page; finishSwipe resets it to 0.
     */
    private int dragOffset;
    private boolean dragging;
    /**
     * True when the last release went back to the current page rather than to a neighbour; the
     * transformer receives it.
     */
    private boolean settled;
    private boolean draggedLeft;
    /**
     * Left origin used to lay out the current child; it grows or shrinks by one width per page
     * turned, so the children stay under the scrolled content.
     */
    private int offsetX;

    private PageTransformer transformer;
    private View focusedView;
    private OnItemClickListener itemClickListener;

    /**
     * Duration of settle animations in ms, 500 unless the attribute sets it.
     */
    private int scrollDuration;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A click anywhere on the banner reports the current page; onTouchEvent turns short drags
        // into performClick.
        setOnClickListener(this);
        scroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();

        // The attributes are read by index: 0 is horizontal padding, 5 is vertical padding and 4
        // is the duration; the array must be recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorvolio.res.R.styleable.BannerView);
        horizontalPadding = typedArray.getDimension(0, 0);
        verticalPadding = typedArray.getDimension(5, 0);
        scrollDuration = typedArray.getInt(4, 500);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Climbs to the nearest ViewPager ancestor, or to the topmost parent if there is none, and
        // asks it not to intercept, so an outer pager leaves horizontal swipes to this banner.
        ViewParent parent = this;
        while (null != parent && null != parent.getParent()) {
            parent = parent.getParent();
            if (parent instanceof ViewPager) {
                break;
            }
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting means children never receive touches; the banner handles every drag
        // and click itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Set before any checks so that autoAdvance stays idle while a touch is in progress.
        dragging = true;

        if (ev.getPointerCount() >= 2) {
            return false;
        }

        int count = 0;
        // With no adapter or only one page there is nothing to swipe, so default handling still
        // delivers clicks.
        if (adapter == null || (count = adapter.getCount()) <= 1) {
            return super.onTouchEvent(ev);
        }
        float touchX = ev.getRawX();
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press during an unfinished settle animation is refused; returning false also
                // drops the rest of that gesture, so no drag starts mid-animation.
                if (!scroller.isFinished()) {
                    dragging = false;
                    return false;
                }
                lastTouchX = touchX;
                return true;
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(true);
                // Positive when the finger moves left: moving from x 300 to 280 gives 20, which
                // raises scrollX by 20 toward the next page.
                int deltaX = (int) (lastTouchX - touchX);
                dragOffset += deltaX;
                dragBy(deltaX);
                lastTouchX = touchX;
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A release after at most 10 px of drag counts as a tap; control then falls
                // through so the page still settles.
                if (Math.abs(dragOffset) <= 10) {
                    performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                flingVelocity = velocityTracker.getXVelocity();
                dragging = false;
                // The order matters: settleScroll reads dragOffset and the current scroll before
                // finishSwipe clears the offset and rotates the items.
                settleScroll();
                finishSwipe(count);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves one page at a time toward the position: a positive fling goes back, a negative one
     * forward, and finishSwipe updates currentPosition. Only the last step is animated.
     */
    public void setCurrentItem(int postion) {
        // An adapter must be set; out-of-range targets and the current position return at once.
        if (postion < 0 || postion > adapter.getCount() - 1 || postion == currentPosition) {
            return;
        }
        while (postion != currentPosition) {
            // Jumps an unfinished step to its end, so the next step starts from a page-aligned
            // scroll.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                scrollTo(scroller.getCurrX(), 0);
            }
            // ±1301 just passes the 1300 threshold and forces a one-page move whatever dragOffset
            // is; going from 1 to 3 takes two forward steps.
            flingVelocity = postion < currentPosition ? 1301 : -1301;
            settleScroll();
            finishSwipe(adapter.getCount());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks report only when the adapter has at least one page.
        if (itemClickListener != null && adapter != null && adapter.getCount() != 0) {
            itemClickListener.onItemClick(currentPosition);
        }
    }

    /**
     * auto advance one view
     */
    public void autoAdvance() {
        if (dragging) {
            return;
        }
        // Auto-advance is skipped for single-page banners and while a settle animation runs.
        if (adapter == null || adapter.getCount() <= 1 || !scroller.isFinished()) {
            return;
        }
        // -1311 passes the threshold in the negative direction, so settleScroll and finishSwipe
        // both move to the next page.
        flingVelocity = -1311;
        settleScroll();
        finishSwipe(adapter.getCount());
    }

    public void setBannerOnItemClickListener(OnItemClickListener clickListener){
        itemClickListener = clickListener;
    }

    public void setTransformer(PageTransformer transformer) {
        this.transformer = transformer;
    }

    private void dragBy(int deltaX) {
        // Every drag step reports SCROLL_RIGHT, whatever the direction.
        if (pageListeners != null) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onScrollStateChanged(OnPageChangeListener.SCROLL_RIGHT);
            }
        }
        scrollBy(deltaX, 0);
        settled = false;
        draggedLeft = dragOffset < 0;
        if (transformer != null) {
            // Needs prev and next holders, which exist whenever count > 1, as onTouchEvent
            // ensures.
            transformer.transformPage(currentItem.view, prevItem.view, nextItem.view, getWidth(), dragOffset);
        }
        if (pageListeners != null) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onPageScrolled(currentPosition, dragOffset);
            }
        }
    }

    private void settleScroll() {
        int width = getWidth();
        int deltaX = 0;
        int startX = getScrollX();

        // A fling of 1300 px/s or more chooses the page by its sign alone; slower releases depend
        // on whether the drag passed half the width.
        if (Math.abs(flingVelocity) >= 1300) {
            if (flingVelocity > 0) {
                // A positive velocity goes back one page: with width 1000 and dragOffset -200,
                // deltaX = -800 + 3×padding.
                deltaX = -width - dragOffset;
                deltaX += 3 * horizontalPadding;
                // The start moves 3×padding the opposite way, so the end is scrollX - width -
                // dragOffset: exactly one width before where the drag began, whatever the padding.
                startX -= 3 * horizontalPadding;
                settled = false;
            } else {
                deltaX = width - dragOffset;
                deltaX -= 3 * horizontalPadding;
                startX += 3 * horizontalPadding;
                settled = false;
            }
        } else {
            if (dragOffset < 0) {
                if (dragOffset < -(width / 2)) {
                    deltaX = -width - dragOffset;
                    deltaX += 3 * horizontalPadding;
                    startX -= 3 * horizontalPadding;
                    settled = false;
                } else {
                    // Not past half: scroll back by -dragOffset to where the drag began, and
                    // restore the current view's vertical scale.
                    settled = true;
                    currentItem.view.setScaleY(1);
                    deltaX = -dragOffset;
                }
            } else {
                if (dragOffset > width / 2) {
                    deltaX = width - dragOffset;
                    deltaX -= 3 * horizontalPadding;
                    startX += 3 * horizontalPadding;
                    settled = false;
                } else {
                    currentItem.view.setScaleY(1);
                    deltaX = -dragOffset;
                    settled = true;
                }
            }
        }
        // Only starts the animation; computeScroll applies its frames.
        scroller.startScroll(startX, 0, deltaX, 0, scrollDuration);
        invalidate();
    }

    private void loadPrevious(int count) {
        int width = getWidth();
        View oldPrevView = prevItem.view;
        int oldPrevPos = prevItem.position;
        View oldCurView = currentItem.view;
        // The incoming current view takes over the outgoing one's vertical scale.
        oldPrevView.setScaleY(oldCurView.getScaleY());
        focusedView = oldPrevView;
        int oldCurPos = currentItem.position;

        // This runs before currentPosition is decremented: with count 5 and currentPosition 0 it
        // destroys 1, the old next view, and then creates 3 as the new previous, next to the new
        // current 4.
        int destroyPos = (currentPosition + 1 + count) % count;
        adapter.destroyItem(this, destroyPos, nextItem.view);

        int newPos = (currentPosition - 2 + count) % count;
        View newView = adapter.instantiateItem(newPos);
        prevItem.view = newView;
        prevItem.position = newPos;

        // Inserting at index 0 keeps the child order prev, current, next, which onMeasure and
        // onLayout depend on.
        addView(newView, 0);
        // Moves the layout one width left to match the scroll that ends one width back.
        offsetX -= width;

        nextItem.position = oldCurPos;
        nextItem.view = oldCurView;
        currentItem.view = oldPrevView;
        currentItem.position = oldPrevPos;
    }

    private void loadNext(int count) {
        View oldNextView = nextItem.view;
        int oldNextPos = nextItem.position;
        View oldCurView = currentItem.view;
        focusedView = oldNextView;
        oldNextView.setScaleY(oldCurView.getScaleY());
        int oldCurPos = currentItem.position;

        // With count 5 and currentPosition 4, this destroys 3, the old previous view, and creates
        // (4+2)%5 = 1 as the next after the new current 0.
        int destroyPos = (currentPosition - 1 + count) % count;
        adapter.destroyItem(this, destroyPos, prevItem.view);

        int newPos = (currentPosition + 2 + count) % count;
        int width = getWidth();
        View newView = adapter.instantiateItem(newPos);
        nextItem.view = newView;
        nextItem.position = newPos;

        // Appending keeps the new next view last in child order.
        addView(newView);
        offsetX += width;

        currentItem.view = oldNextView;
        currentItem.position = oldNextPos;
        prevItem.view = oldCurView;
        prevItem.position = oldCurPos;
    }

    /**
     * Repeats settleScroll's decision so that the rotated items match the animation's target.
     */
    private void finishSwipe(int count) {
        int width = getWidth();
        if (Math.abs(flingVelocity) >= 1300) {
            if (flingVelocity > 0) {
                loadPrevious(count);
                // Going back from 0 wraps to the last page, for example to 4 when count is 5.
                if (currentPosition == 0) {
                    currentPosition = count - 1;
                } else {
                    currentPosition--;
                }
                if (pageListeners != null) {
                    for (OnPageChangeListener listener : pageListeners) {
                        listener.onPageSelected(currentPosition);
                    }
                }
            } else {
                loadNext(count);
                if (currentPosition == count - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                if (pageListeners != null) {
                    for (OnPageChangeListener listener : pageListeners) {
                        listener.onPageSelected(currentPosition);
                    }
                }
            }
        } else {
            if (dragOffset < 0) {
                if (dragOffset < -(width / 2)) {
                    loadPrevious(count);
                    if (currentPosition == 0) {
                        currentPosition = count - 1;
                    } else {
                        currentPosition--;
                    }
                    if (pageListeners != null) {
                        for (OnPageChangeListener listener : pageListeners) {
                            listener.onPageSelected(currentPosition);
                        }
                    }
                }
            } else {
                if (dragOffset > width / 2) {
                    loadNext(count);
                    if (currentPosition == count - 1) {
                        currentPosition = 0;
                    } else {
                        currentPosition++;
                    }
                    if (pageListeners != null) {
                        for (OnPageChangeListener listener : pageListeners) {
                            listener.onPageSelected(currentPosition);
                        }
                    }
                }
            }
        }
        // Cleared whether or not the page changed, ready for the next gesture.
        dragOffset = 0;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame updates the transformer, scrolls and invalidates to
        // ask for the next frame.
        if (scroller.computeScrollOffset()) {
            // prevItem is null when there are fewer than two pages.
            if (transformer != null && prevItem != null) {
                transformer.transformPage(focusedView, prevItem.view, nextItem.view, settled, getWidth(), scroller.getCurrX(), offsetX, draggedLeft);
            }
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
            if (null != pageListeners) {
                for (OnPageChangeListener listener : pageListeners) {
                    // SCROLL_LEFT when scrollX is a whole multiple of the width, for example 2000
                    // with width 1000; otherwise SCROLL_RIGHT.
                    listener.onScrollStateChanged(scroller.getCurrX() % getWidth() == 0 ? OnPageChangeListener.SCROLL_LEFT : OnPageChangeListener.SCROLL_RIGHT);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthMS = 0;
            int childHeightMS = 0;
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);

            // Side children lose 3×verticalPadding of height and the middle one 2×; all lose
            // 2×horizontalPadding of width. At 1000×400 with paddings 20 and 10, the sides are
            // 960×370 and the middle 960×380.
            if (i == 0) {
                childWidthMS = MeasureSpec.makeMeasureSpec(w - ((int) horizontalPadding * 2), MeasureSpec.EXACTLY);
                childHeightMS = MeasureSpec.makeMeasureSpec(h - ((int) verticalPadding * 3), MeasureSpec.EXACTLY);
            } else if (i == 1) {
                childWidthMS = MeasureSpec.makeMeasureSpec(w - ((int) horizontalPadding * 2), MeasureSpec.EXACTLY);
                childHeightMS = MeasureSpec.makeMeasureSpec(h - ((int) verticalPadding * 2), MeasureSpec.EXACTLY);
            } else {
                childWidthMS = MeasureSpec.makeMeasureSpec(w - ((int) horizontalPadding * 2), MeasureSpec.EXACTLY);
                childHeightMS = MeasureSpec.makeMeasureSpec(h - ((int) verticalPadding * 3), MeasureSpec.EXACTLY);
            }
            measureChild(child, childWidthMS, childHeightMS);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left, top, right, bottom;
        // i starts at -1 so that -1 is the previous child, 0 the current and 1 the next.
        for (int i = -1; i < getChildCount() - 1; i++) {
            View child = getChildAt(i + 1);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            if (i == -1) {
                if (getChildCount() == 1) {
                    left = offsetX + 2 * (int) horizontalPadding;
                    right = offsetX + childMeasuredWidth + (int) horizontalPadding;
                    top = 3 * (int) verticalPadding / 2;
                    bottom = top + childMeasuredHeight;
                } else {
                    // The previous child ends at offsetX + padding, the current child's left edge;
                    // the side children start 1.5×verticalPadding down, which centres their
                    // shorter height.
                    left = offsetX - childMeasuredWidth + 2 * (int) horizontalPadding;
                    right = offsetX + (int) horizontalPadding;
                    top = 3 * (int) verticalPadding / 2;
                    bottom = top + childMeasuredHeight;
                }
            } else if (i == 0) {
                // With width 960, padding 20 and offsetX 0, the current child spans 20..980.
                left = offsetX + (int) horizontalPadding;
                right = left + childMeasuredWidth;
                top = (int) verticalPadding;
                bottom = top + childMeasuredHeight;
            } else {
                // The next child starts one child width after the current one's left edge, at 980
                // in the same example, so the three sit edge to edge.
                left = offsetX + childMeasuredWidth + (int) horizontalPadding;
                right = left + childMeasuredWidth;
                top = 3 * (int) verticalPadding / 2;
                bottom = top + childMeasuredHeight;
            }
            child.layout(left, top, right, bottom);
        }
    }


    public BannerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BannerAdapter adapter) {
        // Detaches the old adapter and clears the views, offset and scroll before switching.
        if (this.adapter != null) {
            this.adapter.setInternalObserver(null);
            currentPosition = 0;
            removeAllViews();
            offsetX = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            // One observer is reused across adapters and installed through the internal slot, not
            // the public registration.
            if (dataObserver == null) {
                dataObserver = new AdapterObserver();
            }
            this.adapter.setInternalObserver(dataObserver);
            // The children are built at once, starting at position 0.
            initItems();
        }
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        // The list is created on first use; adding a listener twice makes it called twice.
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(listener);
    }

    private void initItems() {
        int count = adapter.getCount();
        // An empty adapter adds no children and leaves the holders as they were.
        if (count == 0) {
            return;
        }
        currentPosition = 0;
        View curView = adapter.instantiateItem(currentPosition);
        currentItem = new ItemHolder();
        currentItem.view = curView;
        currentItem.position = currentPosition;
        focusedView = curView;
        addView(curView);

        // A single page has no neighbours; computeScroll's null check on prevItem covers this.
        if (count == 1) {
            return;
        }

        prevItem = new ItemHolder();
        // With count 5 the children end up ordered as positions 4, 0, 1; with count 2 prev and
        // next both show position 1 through separate views.
        View prevView = adapter.instantiateItem(count - 1);
        prevItem.view = prevView;
        prevItem.position = count - 1;
        addView(prevView, 0);

        nextItem = new ItemHolder();
        View nextView = adapter.instantiateItem(1);
        nextItem.view = nextView;
        nextItem.position = 1;
        addView(nextView);
    }

    void resetAdapter() {
        // Replaces any running animation with an empty one that ends at 0, so later frames don't
        // scroll back to an old target.
        scroller.startScroll(0, 0, 0, 0, 0);
        currentPosition = 0;
        removeAllViews();
        currentItem = null;
        prevItem = null;
        nextItem = null;
        offsetX = 0;
        initItems();
        scrollTo(0, 0);
        requestLayout();
        // Listeners hear that position 0 is selected, even when the adapter is empty.
        if (pageListeners != null) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onPageSelected(currentPosition);
            }
        }
    }

    private void release() {
    }

    public interface OnPageChangeListener {
        int SCROLL_RIGHT = 1;
        int SCROLL_LEFT = -1;

        /**
         * Receives the current position and the accumulated horizontal drag in pixels.
         */
        void onPageScrolled(int position, float verticalSpace);

        /**
         * @param status
         * {@link OnPageChangeListener#SCROLL_LEFT} or
         * {@link OnPageChangeListener#SCROLL_RIGHT}
         */
        void onScrollStateChanged(int status);

        void onPageSelected(int position);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Both change and invalidation rebuild the banner from position 0.
     */
    private class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            resetAdapter();
        }

        @Override
        public void onInvalidated() {
            resetAdapter();
        }
    }

    /**
     * Pairs a child view with the adapter position it shows.
     */
    static class ItemHolder {
        View view;
        int position;
        int margin;
    }

    /**
     * The first form is called on each drag step with dragOffset; the second on each animation
     * frame with the settled flag, the scroller x, offsetX and draggedLeft.
     */
    public interface PageTransformer {
        void transformPage(View currentItem, View prevItem, View nextItem, int size, int horizontalScroll);

        void transformPage(View currentItem, View prevItem, View nextItem, boolean notScroll, int size, int totalHorizontalScroll, int baseHorizontalScroll, boolean rightForLeft);
    }

}
