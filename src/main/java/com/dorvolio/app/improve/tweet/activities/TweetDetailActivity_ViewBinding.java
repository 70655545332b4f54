/*
 * Finds the detail screen's views by id under a root view and stores each in the matching field of
 * TweetDetailActivity, casting it to the field's widget type. It also wires four debounced click
 * handlers and two long-click handlers to the activity's methods. The views that carry listeners
 * are also kept in private fields so that unbind can detach them. Binding happens once in the
 * constructor, and unbind must be called at most once afterwards.
 */
package com.dorvolio.app.improve.tweet.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.improve.widget.TweetPicturesLayout;

/**
 * butterknife 代码generate
 */
public class TweetDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is the marker that the
   * bindings are already cleared.
   */
  private TweetDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the other
   * listener-holding view fields below serve the same purpose.
   */
  private View thumbUpView;

  private View contentView;

  private View dispatchView;

  private View refLayoutView;

  private View commentView;

  private View quoteLayoutView;

  @UiThread
  public TweetDetailActivity_ViewBinding(TweetDetailActivity target) {
    // Uses the window's decor view as the root so an id anywhere in the activity's layout can be
    // found, which means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TweetDetailActivity_ViewBinding(final TweetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is not of the requested type, so a layout change shows up at bind time.
    target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.identity_view, "field 'mIdentityView'", IdentityView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", PortraitView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    // The view is looked up once as a plain View so the same instance can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_thumbup, "field 'ivThumbup' and method 'onClickThumbUp'");
    target.ivThumbup = Utils.castView(view, R.id.iv_thumbup, "field 'ivThumbup'", ImageView.class);
    thumbUpView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onClickThumbUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThumbUp();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.rly_detail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fly_detail, "field 'mFrameLayout'", FrameLayout.class);
    target.mImgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'mImgRecord'", ImageView.class);
    target.mSecondRecord = Utils.findRequiredViewAsType(source, R.id.tv_record_second, "field 'mSecondRecord'", TextView.class);
    target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.ly_record, "field 'mRecordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mContent' and method 'onLongClickContent'");
    target.mContent = Utils.castView(view, R.id.tv_content, "field 'mContent'", TextView.class);
    contentView = view;
    // The handler's return value is passed through. Returning true consumes the long press, so no
    // ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickContent();
      }
    });
    target.mLayoutGrid = Utils.findRequiredViewAsType(source, R.id.layout_grid, "field 'mLayoutGrid'", TweetPicturesLayout.class);
    target.mViewRefTitle = Utils.findRequiredViewAsType(source, R.id.tv_ref_title, "field 'mViewRefTitle'", TextView.class);
    target.mViewRefContent = Utils.findRequiredViewAsType(source, R.id.tv_ref_content, "field 'mViewRefContent'", TextView.class);
    target.mLayoutRefImages = Utils.findRequiredViewAsType(source, R.id.layout_ref_images, "field 'mLayoutRefImages'", TweetPicturesLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_transmit, "field 'mViewDispatch' and method 'onClickTransmit'");
    target.mViewDispatch = Utils.castView(view, R.id.iv_transmit, "field 'mViewDispatch'", ImageView.class);
    dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTransmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ref, "field 'mLayoutRef' and method 'onClickRef'");
    target.mLayoutRef = Utils.castView(view, R.id.layout_ref, "field 'mLayoutRef'", LinearLayout.class);
    refLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRef();
      }
    });
    // The comment icon is bound only for its listener and has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment();
      }
    });
    // The quote layout reuses the content long-click handler, so a long press on either view
    // reaches the same method.
    view = Utils.findRequiredView(source, R.id.layout_quote, "method 'onLongClickContent'");
    quoteLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TweetDetailActivity target = this.target;
    // A second call to unbind lands here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above already holds for any later
    // call.
    this.target = null;

    target.mIdentityView = null;
    target.ivPortrait = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvClient = null;
    target.ivThumbup = null;
    target.mCoordinatorLayout = null;
    target.mFrameLayout = null;
    target.mImgRecord = null;
    target.mSecondRecord = null;
    target.mRecordLayout = null;
    target.mContent = null;
    target.mLayoutGrid = null;
    target.mViewRefTitle = null;
    target.mViewRefContent = null;
    target.mLayoutRefImages = null;
    target.mViewDispatch = null;
    target.mLayoutRef = null;

    // Each anonymous listener captures the activity, so clearing the listeners removes every
    // reference from these views back to the activity.
    thumbUpView.setOnClickListener(null);
    thumbUpView = null;
    contentView.setOnLongClickListener(null);
    contentView = null;
    dispatchView.setOnClickListener(null);
    dispatchView = null;
    refLayoutView.setOnClickListener(null);
    refLayoutView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    quoteLayoutView.setOnLongClickListener(null);
    quoteLayoutView = null;
  }
}
