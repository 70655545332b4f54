/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it on
 * the fragment. For every id in the fragment's click list it also installs a debounced listener
 * that calls the fragment's onClick. Those clickable views are kept in their own fields so that
 * unbind can remove the listeners and clear every reference. Unbind may run only once per binding.
 */
package com.dorvolio.app.improve.user.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.PortraitView;

/**
 * One instance serves one fragment view; the constructor must run on the UI thread and unbind must
 * run before the views are dropped.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private UserInfoFragment target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners; fields that
   * are not clickable need no entry here.
   */
  private View viewIvLogoSetting;
  private View viewIvLogoZxing;
  private View viewPortrait;
  private View viewLayMyTxt;
  private View viewLayTweet;
  private View viewLayCollection;
  private View viewLayFollows;
  private View viewLayFans;
  private View viewRlFeedback;
  private View viewRlSettings;
  private View viewRlResetPassword;
  private View viewRlStats;
  private View viewRlProgress;
  private View viewRlStatsDetail;
  private View viewRlBalance;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id, for the error Butter
    // Knife raises when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.iv_logo_setting, "field 'mIvLogoSetting' and method 'onClick'");
    target.mIvLogoSetting = Utils.castView(view, R.id.iv_logo_setting, "field 'mIvLogoSetting'", ImageView.class);
    viewIvLogoSetting = view;
    // The debounced listener drops taps that come too close together, so a double tap opens only
    // one screen; every clickable id calls the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_zxing, "field 'mIvLogoZxing' and method 'onClick'");
    target.mIvLogoZxing = Utils.castView(view, R.id.iv_logo_zxing, "field 'mIvLogoZxing'", ImageView.class);
    viewIvLogoZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only read and never clicked are found and cast in one step and get no
    // listener.
    target.mFlUserInfoHeadContainer = Utils.findRequiredViewAsType(source, R.id.fl_userinfo_head_container, "field 'mFlUserInfoHeadContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.portraitview, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = Utils.castView(view, R.id.portraitview, "field 'mPortrait'", PortraitView.class);
    viewPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlUserInfoIconContainer = Utils.findRequiredViewAsType(source, R.id.fl_userinfo_icon_container, "field 'mFlUserInfoIconContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRlShowInfo = Utils.findRequiredViewAsType(source, R.id.rl_show_info, "field 'mRlShowInfo'", LinearLayout.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    // The divider has no cast because its field is a plain View.
    target.mAboutLine = Utils.findRequiredView(source, R.id.line_about, "field 'mAboutLine'");
    target.mLayAboutCount = Utils.findRequiredViewAsType(source, R.id.lay_aboutCount, "field 'mLayAboutCount'", LinearLayout.class);
    target.mTvTweetCount = Utils.findRequiredViewAsType(source, R.id.tv_TweetCount, "field 'mTvTweetCount'", TextView.class);
    target.mTvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_FavoriteCount, "field 'mTvFavoriteCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_followCount, "field 'mTvFollowCount'", TextView.class);
    target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_followerCount, "field 'mTvFollowerCount'", TextView.class);
    target.mMesView = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'mMesView'", TextView.class);
    target.mFansView = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansView'", TextView.class);
    target.mLLStatsInfo = Utils.findRequiredViewAsType(source, R.id.ll_statsInfo, "field 'mLLStatsInfo'", LinearLayout.class);
    target.mLLProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLLProgress'", LinearLayout.class);
    target.mLineStats = Utils.findRequiredView(source, R.id.line_stats, "field 'mLineStats'");
    // Views that take clicks but have no field are looked up with a method-only description and
    // kept just for their listener.
    view = Utils.findRequiredView(source, R.id.lay_myTxt, "method 'onClick'");
    viewLayMyTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tweet, "method 'onClick'");
    viewLayTweet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_collection, "method 'onClick'");
    viewLayCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_follows, "method 'onClick'");
    viewLayFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_fans, "method 'onClick'");
    viewLayFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    viewRlSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_password, "method 'onClick'");
    viewRlResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stats, "method 'onClick'");
    viewRlStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress, "method 'onClick'");
    viewRlProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is wired like the others; the fragment's switch has no case for it, so its tap goes
    // to the default branch.
    view = Utils.findRequiredView(source, R.id.rl_statsdetail, "method 'onClick'");
    viewRlStatsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "method 'onClick'");
    viewRlBalance = view;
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
    UserInfoFragment target = this.target;
    // A second call fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails partway still counts as done.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected, though the fragment
    // itself lives on.
    target.mIvLogoSetting = null;
    target.mIvLogoZxing = null;
    target.mFlUserInfoHeadContainer = null;
    target.mPortrait = null;
    target.mFlUserInfoIconContainer = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mRlShowInfo = null;
    target.mBalance = null;
    target.mAboutLine = null;
    target.mLayAboutCount = null;
    target.mTvTweetCount = null;
    target.mTvFavoriteCount = null;
    target.mTvFollowCount = null;
    target.mTvFollowerCount = null;
    target.mMesView = null;
    target.mFansView = null;
    target.mLLStatsInfo = null;
    target.mLLProgress = null;
    target.mLineStats = null;

    // Each listener holds the fragment, so removing it breaks that link before the view reference
    // is dropped.
    viewIvLogoSetting.setOnClickListener(null);
    viewIvLogoSetting = null;
    viewIvLogoZxing.setOnClickListener(null);
    viewIvLogoZxing = null;
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewLayMyTxt.setOnClickListener(null);
    viewLayMyTxt = null;
    viewLayTweet.setOnClickListener(null);
    viewLayTweet = null;
    viewLayCollection.setOnClickListener(null);
    viewLayCollection = null;
    viewLayFollows.setOnClickListener(null);
    viewLayFollows = null;
    viewLayFans.setOnClickListener(null);
    viewLayFans = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlSettings.setOnClickListener(null);
    viewRlSettings = null;
    viewRlResetPassword.setOnClickListener(null);
    viewRlResetPassword = null;
    viewRlStats.setOnClickListener(null);
    viewRlStats = null;
    viewRlProgress.setOnClickListener(null);
    viewRlProgress = null;
    viewRlStatsDetail.setOnClickListener(null);
    viewRlStatsDetail = null;
    viewRlBalance.setOnClickListener(null);
    viewRlBalance = null;
  }
}
