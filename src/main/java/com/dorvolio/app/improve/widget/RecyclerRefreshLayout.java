/*
 * A SwipeRefreshLayout for pull-to-refresh on lists, adding nothing beyond the XML constructor.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 列表的下拉刷新
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
