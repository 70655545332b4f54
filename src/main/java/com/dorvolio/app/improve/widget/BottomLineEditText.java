/*
 * An AppCompat EditText whose only added behaviour is a cap on text length.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 带底线的输入框，可限制字数
 */
public class BottomLineEditText extends AppCompatEditText {

    public BottomLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(int maxCount) {
        // setFilters replaces every existing input filter, not just an earlier length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }
}
