/*
 * Looks up twelve views by id in the fragment's inflated root and stores each in the matching
 * field of the HomeFragment, then clears those fields when unbind runs. The constructor must run
 * after the layout is inflated, and unbind may run only once per binding: a second call finds no
 * target and throws. Every view is required, so the layout must contain all twelve ids with views
 * of the requested classes.
 */
package com.dorvolio.app.improve.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.banner.MarqueeLayout;
import com.dorvolio.app.widget.InScrollGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup searches the source hierarchy and fails if the id is absent or the view has
    // another class; the quoted text names the field in that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.homeTweetView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeTweetView'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mPublishMore = Utils.findRequiredViewAsType(source, R.id.tv_publish_more, "field 'mPublishMore'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feed_back, "field 'mFeedback'", LinearLayout.class);
    target.mDemo = Utils.findRequiredViewAsType(source, R.id.ll_demo, "field 'mDemo'", LinearLayout.class);
    target.llRoleInfo = Utils.findRequiredViewAsType(source, R.id.ll_role_info, "field 'llRoleInfo'", LinearLayout.class);
    target.mRegisterText = Utils.findRequiredViewAsType(source, R.id.tv_go_register, "field 'mRegisterText'", TextView.class);
    target.mChangeAccount = Utils.findRequiredViewAsType(source, R.id.tv_change_account, "field 'mChangeAccount'", TextView.class);
    target.mSyncToutiao = Utils.findRequiredViewAsType(source, R.id.ll_sync_toutiao, "field 'mSyncToutiao'", MarqueeLayout.class);
    // The field name and the id differ here: gridView1 is filled from R.id.gridView, as an
    // InScrollGridView.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView1'", InScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before the member is nulled, so its fields can still be
    // cleared below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's hold on its old views when the fragment
    // outlives its view hierarchy.
    target.recyclerView = null;
    target.homeTweetView = null;
    target.convenientBanner = null;
    target.mPublishMore = null;
    target.mSwipeRefreshLayout = null;
    target.mFeedback = null;
    target.mDemo = null;
    target.llRoleInfo = null;
    target.mRegisterText = null;
    target.mChangeAccount = null;
    target.mSyncToutiao = null;
    target.gridView1 = null;
  }
}
