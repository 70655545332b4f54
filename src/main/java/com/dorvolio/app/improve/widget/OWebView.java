/*
 * A WebView usable from XML layouts, with no behaviour added to the base class.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页控件
 */
public class OWebView extends WebView {

    public OWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
