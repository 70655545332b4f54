/*
 * Binds an EventDetailActivity to its views. Each required id under source is resolved into an
 * activity field. Clicks on the sign layout and on the comment layout both go to the activity's
 * single onClick. unbind nulls those fields, detaches both listeners and throws if called again.
 */
package com.dorvolio.app.improve.detail.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View viewOnClick;

  /**
   * The sign layout is kept because it is both a bound field and a click source, and unbind needs
   * it to remove the listener.
   */
  private View viewSign;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // The window's decor view is used as the search root. The activity's layout must already be in
    // that window, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mImageSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_sign, "field 'mLinearSign' and method 'onClick'");
    target.mLinearSign = Utils.castView(view, R.id.linear_sign, "field 'mLinearSign'", LinearLayout.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both registered layouts reach this same onClick, so the activity must tell them apart
        // through v.
        target.onClick(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageEvent = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'mImageEvent'", ImageView.class);
    // mHeaderView and mLine are stored as plain View with no cast, so any view type at these ids
    // is accepted.
    target.mHeaderView = Utils.findRequiredView(source, R.id.layout_view, "field 'mHeaderView'");
    target.mLinerOperate = Utils.findRequiredViewAsType(source, R.id.liner_operate, "field 'mLinerOperate'", LinearLayout.class);
    target.mTextApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'mTextApplyStatus'", TextView.class);
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTextComment'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // The comment layout has no field on the activity, so viewOnClick is its only retained
    // reference.
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    viewOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSign = null;
    target.mLinearSign = null;
    target.mToolbar = null;
    target.mImageEvent = null;
    target.mHeaderView = null;
    target.mLinerOperate = null;
    target.mTextApplyStatus = null;
    target.mTextComment = null;
    target.mLine = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewOnClick.setOnClickListener(null);
    viewOnClick = null;
  }
}
