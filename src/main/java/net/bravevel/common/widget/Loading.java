/*
 * A ProgressBar that always switches itself to indeterminate mode, so it shows spinning without a
 * progress value.
 */
package net.bravevel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈
 */
public class Loading extends ProgressBar {

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
