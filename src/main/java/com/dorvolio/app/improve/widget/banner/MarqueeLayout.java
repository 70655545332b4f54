/*
 * A ViewFlipper for scrolling headlines, adding nothing beyond the XML constructor.
 */
package com.dorvolio.app.improve.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 滚动显示的头条
 */
public class MarqueeLayout extends ViewFlipper {

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
