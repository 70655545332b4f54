/*
 * Stand-in for the ConvenientBanner library (not served by Maven Central): a small replacement
 * with only the members this app calls, built on Android's own views.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConvenientBanner extends FrameLayout {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
