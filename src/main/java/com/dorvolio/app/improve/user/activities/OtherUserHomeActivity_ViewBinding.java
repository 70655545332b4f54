/*
 * Looks up fifteen views by resource id in a view tree and stores them in fields of an
 * OtherUserHomeActivity, then clears those fields when unbind is called. Either constructor does
 * the whole lookup at once, and the activity's layout must already be in the given source, since
 * every lookup is required. The held target reference is the only state, and it makes unbind a
 * one-time call.
 */
package com.dorvolio.app.improve.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.PortraitView;

public class OtherUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private OtherUserHomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public OtherUserHomeActivity_ViewBinding(OtherUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserHomeActivity_ViewBinding(OtherUserHomeActivity target, View source) {
    this.target = target;

    // Each required Butterknife lookup throws an exception naming the field if the id is absent,
    // instead of leaving a null field; the class argument casts the found view.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortrait'", PortraitView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mNick'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mSummary'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mCountFollow = Utils.findRequiredViewAsType(source, R.id.tv_count_follow, "field 'mCountFollow'", TextView.class);
    target.mCountFans = Utils.findRequiredViewAsType(source, R.id.tv_count_fans, "field 'mCountFans'", TextView.class);
    target.mLayoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'mLayoutAppBar'", AppBarLayout.class);
    target.mLogoPortrait = Utils.findRequiredViewAsType(source, R.id.logo_portrait, "field 'mLogoPortrait'", PortraitView.class);
    target.mLogoNick = Utils.findRequiredViewAsType(source, R.id.logo_nick, "field 'mLogoNick'", TextView.class);
    target.mGenderImage = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGenderImage'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The divider is kept as a plain View, so no cast is made.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIdentityView'", IdentityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserHomeActivity target = this.target;
    // A second unbind on the same binding lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mPortrait = null;
    target.mNick = null;
    target.mSummary = null;
    target.mScore = null;
    target.mCountFollow = null;
    target.mCountFans = null;
    target.mLayoutAppBar = null;
    target.mLogoPortrait = null;
    target.mLogoNick = null;
    target.mGenderImage = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDivider = null;
    target.mIdentityView = null;
  }
}
