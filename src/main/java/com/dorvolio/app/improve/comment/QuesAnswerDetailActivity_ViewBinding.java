/*
 * Wires a QuesAnswerDetailActivity to its layout. The constructor looks up each required view by
 * id under a root view, stores it in the activity's fields, and gives the vote layout a click
 * handler that calls onClickVote. unbind undoes this by clearing those fields and the listener. It
 * can succeed only once per binding.
 */
package com.dorvolio.app.improve.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.OWebView;
import com.dorvolio.app.improve.widget.PortraitView;

public class QuesAnswerDetailActivity_ViewBinding implements Unbinder {
  private QuesAnswerDetailActivity activity;

  private View voteLayoutView;

  @UiThread
  public QuesAnswerDetailActivity_ViewBinding(QuesAnswerDetailActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QuesAnswerDetailActivity_ViewBinding(final QuesAnswerDetailActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so dropping or retyping one of these ids in the layout fails at binding time.
    activity.ivPortrait = Utils.findRequiredViewAsType(source, R.id.pt, "field 'ivPortrait'", PortraitView.class);
    activity.identityView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'identityView'", IdentityView.class);
    activity.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.ivVoteUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivVoteUp'", ImageView.class);
    activity.ivVoteDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivVoteDown'", ImageView.class);
    activity.tvVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", OWebView.class);
    activity.tvCmnCount = Utils.findRequiredViewAsType(source, R.id.tv_cmn_count, "field 'tvCmnCount'", TextView.class);
    activity.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayoutContainer'", LinearLayout.class);
    activity.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Kept in a field, unlike the other views, so unbind can later detach its listener.
    voteLayoutView = Utils.findRequiredView(source, R.id.layout_vote, "method 'onClickVote'");
    // The debouncing listener suppresses a second click that arrives before the first is handled,
    // so a quick double tap calls onClickVote only once.
    voteLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickVote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesAnswerDetailActivity activity = this.activity;
    // A null activity means unbind already ran, so a repeated call throws instead of silently
    // passing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivPortrait = null;
    activity.identityView = null;
    activity.tvNick = null;
    activity.tvTime = null;
    activity.ivVoteUp = null;
    activity.ivVoteDown = null;
    activity.tvVoteCount = null;
    activity.mWebView = null;
    activity.tvCmnCount = null;
    activity.mLayoutContainer = null;
    activity.mCoordinatorLayout = null;
    activity.mScrollView = null;

    // Removing the listener drops the anonymous class's hold on the activity, which the view would
    // otherwise keep.
    voteLayoutView.setOnClickListener(null);
    voteLayoutView = null;
  }
}
