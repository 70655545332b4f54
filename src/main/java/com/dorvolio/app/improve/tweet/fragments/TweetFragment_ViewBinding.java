/*
 * Puts views from the fragment's layout into TweetFragment fields and sends clicks on the ignore
 * and retry buttons to its onClick; unbind undoes both. The constructor looks up each view by id
 * in source and fails if a required view is missing. It keeps both button views so unbind can
 * remove their listeners. unbind works once per binding.
 */
package com.dorvolio.app.improve.tweet.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class TweetFragment_ViewBinding implements Unbinder {
  private TweetFragment target;

  /**
   * Held only so unbind can detach this button's click listener.
   */
  private View btIgnoreView;

  private View btRetryView;

  @UiThread
  public TweetFragment_ViewBinding(final TweetFragment target, View source) {
    this.target = target;

    View view;
    target.mLayNotification = Utils.findRequiredViewAsType(source, R.id.lay_notification, "field 'mLayNotification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_ignore, "field 'mBtIgnore' and method 'onClick'");
    target.mBtIgnore = Utils.castView(view, R.id.bt_ignore, "field 'mBtIgnore'", Button.class);
    btIgnoreView = view;
    // A debouncing listener passes one of several rapid taps to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_retry, "field 'mBtRetry' and method 'onClick'");
    target.mBtRetry = Utils.castView(view, R.id.bt_retry, "field 'mBtRetry'", Button.class);
    btRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBaseLine = Utils.findRequiredView(source, R.id.base_line, "field 'mBaseLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TweetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the null check above.
    this.target = null;

    target.mLayNotification = null;
    target.mBtIgnore = null;
    target.mBtRetry = null;
    target.mBaseLine = null;

    // Removing listeners drops their reference to target, so the views no longer keep the fragment
    // alive.
    btIgnoreView.setOnClickListener(null);
    btIgnoreView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
  }
}
