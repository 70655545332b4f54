/*
 * Binds a BlogDetailFragment to the layout under source. The constructor finds each required view
 * by id, casts it and stores it in the fragment's fields. It also routes a long click on the title
 * and a click on the assist button back into the fragment. The two views that carry listeners are
 * kept so that unbind can detach them. unbind clears everything the constructor set and may
 * succeed only once.
 */
package com.dorvolio.app.improve.detail.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class BlogDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private BlogDetailFragment target;

  /**
   * The assist button has no field in the fragment, so this is the only reference unbind has for
   * removing its click listener.
   */
  private View viewOnClick;

  private View viewTitle;

  @UiThread
  public BlogDetailFragment_ViewBinding(final BlogDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mImageToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'mImageToday'", ImageView.class);
    target.mImageRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'mImageRecommend'", ImageView.class);
    target.mImageOriginate = Utils.findRequiredViewAsType(source, R.id.iv_originate, "field 'mImageOriginate'", ImageView.class);
    target.mImageReprint = Utils.findRequiredViewAsType(source, R.id.iv_reprint, "field 'mImageReprint'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageAvatar'", com.dorvolio.app.improve.widget.PortraitView.class);
    target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIdentityView'", com.dorvolio.app.improve.widget.IdentityView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTextName'", TextView.class);
    target.mTextPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'mTextPubDate'", TextView.class);
    // The view is looked up untyped first because it serves both the typed mTextTitle field and
    // the listener. The description names both so that a missing-id error points at each.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTextTitle' and method 'onLongClickTitle'");
    target.mTextTitle = Utils.castView(view, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    viewTitle = view;
    // The fragment's boolean is returned unchanged, so onLongClickTitle decides whether the long
    // press counts as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickTitle();
      }
    });
    target.mTextAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'mTextAbstract'", TextView.class);
    target.mBtnRelation = Utils.findRequiredViewAsType(source, R.id.btn_relation, "field 'mBtnRelation'", Button.class);
    target.mViewScroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'mViewScroller'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_assist, "method 'onClick'");
    viewOnClick = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding. The fragment receives the
    // button as v in its shared onClick.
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
    BlogDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later call fails the check above instead of
    // running the teardown again.
    this.target = null;

    target.mImageToday = null;
    target.mImageRecommend = null;
    target.mImageOriginate = null;
    target.mImageReprint = null;
    target.mImageAvatar = null;
    target.mIdentityView = null;
    target.mTextName = null;
    target.mTextPubDate = null;
    target.mTextTitle = null;
    target.mTextAbstract = null;
    target.mBtnRelation = null;
    target.mViewScroller = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    viewTitle.setOnLongClickListener(null);
    viewTitle = null;
    viewOnClick.setOnClickListener(null);
    viewOnClick = null;
  }
}
