/*
 * A status overlay driven by one state code: setErrorType shows the spinner while loading, the
 * message for an error or no data, and hides everything for HIDE_LAYOUT. Clicks reach the
 * registered listener only in the error state, which is how retry is offered.
 */
package com.dorvolio.app.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvolio.app.R;

/**
 * 列表的状态：出错（含未登录）、加载中、无数据，或隐藏。出错时点击可重试。
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progress;
    private final TextView message;
    /**
     * The click handler reads this at click time, so a later state change takes effect at once.
     */
    private int errorState = HIDE_LAYOUT;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progress = findViewById(R.id.empty_progress);
        message = findViewById(R.id.empty_message);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorState == NETWORK_ERROR && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // Applies the hidden state to the child views too, not just to the field.
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        message.setVisibility(type == NETWORK_ERROR || type == NODATA ? VISIBLE : GONE);
        // A loading or hidden state leaves the last message text in place.
        if (type == NODATA) {
            message.setText(R.string.empty_no_data);
        } else if (type == NETWORK_ERROR) {
            message.setText(R.string.empty_error);
        }
    }

    public void setErrorMessage(String text) {
        // Call this after setErrorType, which overwrites the text with the default for an error or
        // no data.
        message.setText(text);
    }

    public int getErrorState() {
        return errorState;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
