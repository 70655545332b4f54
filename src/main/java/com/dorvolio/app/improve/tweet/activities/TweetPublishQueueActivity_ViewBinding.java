/*
 * Binds TweetPublishQueueActivity's loading widget, title text and recycler to its fields by id
 * under a root view, and routes clicks on the back layout to the activity's onClick. The back view
 * is kept so unbind can remove its listener. unbind clears the fields and may be called only once.
 */
package com.dorvolio.app.improve.tweet.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

import net.bravevel.common.widget.Loading;

public class TweetPublishQueueActivity_ViewBinding implements Unbinder {
  private TweetPublishQueueActivity target;

  private View backView;

  @UiThread
  public TweetPublishQueueActivity_ViewBinding(TweetPublishQueueActivity target) {
    // With no root given, the activity's decor view is searched, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TweetPublishQueueActivity_ViewBinding(final TweetPublishQueueActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tweet_title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecycler'", RecyclerView.class);
    // The back layout has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onClick can tell which view fired it.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TweetPublishQueueActivity target = this.target;
    // A repeated unbind throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mTitle = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
