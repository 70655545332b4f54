/*
 * A horizontal row of clickable text segments in which exactly one is in the selected state.
 * setSegments rebuilds the row and selects the first segment. A click selects its segment and then
 * reports the index and text to the listener, while setSelectedPosition changes the selection
 * without notifying anyone.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;

/**
 * 标题栏中的分段选择：每段一个标签，点击时选中并通知监听者。
 */
public class SegmentedView extends LinearLayout {

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index, String content);
    }

    private OnSegmentSelectedListener listener;

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSegments(String... titles) {
        // Clears earlier segments so that repeated calls replace the row rather than add to it.
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.segment_padding);
        for (int i = 0; i < titles.length; i++) {
            // These values are copied into finals because the click listener captures them.
            final int index = i;
            final TextView segment = new TextView(getContext());
            segment.setText(titles[i]);
            segment.setGravity(Gravity.CENTER);
            // Vertical padding is half the horizontal; a segment_padding of 16px gives 16 left and
            // right and 8 top and bottom.
            segment.setPadding(padding, padding / 2, padding, padding / 2);
            segment.setTextColor(getResources().getColorStateList(R.color.segment_text));
            segment.setBackgroundResource(R.drawable.segment_background);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(index);
                    if (listener != null) {
                        listener.onSegmentSelected(index, segment.getText().toString());
                    }
                }
            });
            addView(segment);
        }
        // With no titles there are no children, so nothing gets selected.
        setSelectedPosition(0);
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }
}
