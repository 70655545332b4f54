/*
 * Connects a LoginActivity to its layout. It looks up eighteen views by id, stores them in the
 * activity's fields, and sends clicks on sixteen views to the activity's one onClick(View) method,
 * so that method has to tell the views apart by the View it is given. The binding keeps its own
 * reference to each clickable view so unbind() can remove the listeners later. unbind() clears
 * every field and listener that the constructor set, and a second call fails.
 */
package com.dorvolio.app.improve.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

/**
 * Holds the binding for one LoginActivity from construction until unbind(), and is used as a
 * ButterKnife Unbinder.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(); unbind() uses null here to detect
   * that it has already run.
   */
  private LoginActivity target;

  /**
   * Each view* field holds a clickable view so unbind() can detach its listener. This works even
   * for the last three views, which have no matching field on the activity.
   */
  private View viewEtLoginUsername;

  private View viewIvLoginUsernameDel;

  private View viewEtLoginPwd;

  private View viewIvLoginPwdDel;

  private View viewIvHoldPwd;

  private View viewTvLoginForgetPwd;

  private View viewBtLoginSubmit;

  private View viewBtLoginRegister;

  private View viewLlLoginLayer;

  private View viewLlLoginPull;

  private View viewIbLoginWeiBo;

  private View viewIbLoginWx;

  private View viewImLoginQq;

  private View viewTvLoginTerms;

  private View viewLlLoginBacker;

  private View viewTvLoginBz;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener, so that view is looked up
    // only once.
    View view;
    target.mLayBackBar = Utils.findRequiredViewAsType(source, R.id.lay_bar_back, "field 'mLayBackBar'", LinearLayout.class);
    target.mIvLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'mIvLoginLogo'", ImageView.class);
    target.mLlLoginUsername = Utils.findRequiredViewAsType(source, R.id.ll_login_username, "field 'mLlLoginUsername'", LinearLayout.class);
    // Finding the view and casting it are separate steps here, because the uncast View is also
    // needed for the view* field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.et_login_username, "field 'mEtLoginUsername' and method 'onClick'");
    target.mEtLoginUsername = Utils.castView(view, R.id.et_login_username, "field 'mEtLoginUsername'", EditText.class);
    viewEtLoginUsername = view;
    // Every listener in this constructor forwards to target.onClick. The debouncing base class
    // drops repeat clicks that arrive before it re-enables itself, so a quick double tap on one
    // view reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_username_del, "field 'mIvLoginUsernameDel' and method 'onClick'");
    target.mIvLoginUsernameDel = Utils.castView(view, R.id.iv_login_username_del, "field 'mIvLoginUsernameDel'", ImageView.class);
    viewIvLoginUsernameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mLlLoginPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd' and method 'onClick'");
    target.mEtLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    viewEtLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_del, "field 'mIvLoginPwdDel' and method 'onClick'");
    target.mIvLoginPwdDel = Utils.castView(view, R.id.iv_login_pwd_del, "field 'mIvLoginPwdDel'", ImageView.class);
    viewIvLoginPwdDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hold_pwd, "field 'mIvHoldPwd' and method 'onClick'");
    target.mIvHoldPwd = Utils.castView(view, R.id.iv_hold_pwd, "field 'mIvHoldPwd'", ImageView.class);
    viewIvHoldPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'mTvLoginForgetPwd' and method 'onClick'");
    target.mTvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'mTvLoginForgetPwd'", TextView.class);
    viewTvLoginForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_submit, "field 'mBtLoginSubmit' and method 'onClick'");
    target.mBtLoginSubmit = Utils.castView(view, R.id.bt_login_submit, "field 'mBtLoginSubmit'", Button.class);
    viewBtLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_register, "field 'mBtLoginRegister' and method 'onClick'");
    target.mBtLoginRegister = Utils.castView(view, R.id.bt_login_register, "field 'mBtLoginRegister'", Button.class);
    viewBtLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_layer, "field 'mLlLoginLayer' and method 'onClick'");
    // Assigned with no cast, unlike the other clickable views, so the field on the activity takes
    // a plain View here.
    target.mLlLoginLayer = view;
    viewLlLoginLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_pull, "field 'mLlLoginPull' and method 'onClick'");
    target.mLlLoginPull = Utils.castView(view, R.id.ll_login_pull, "field 'mLlLoginPull'", LinearLayout.class);
    viewLlLoginPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, with no click listener, like the logo, back bar and the username and
    // password rows.
    target.mLlLoginOptions = Utils.findRequiredViewAsType(source, R.id.ll_login_options, "field 'mLlLoginOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_login_weibo, "field 'mIbLoginWeiBo' and method 'onClick'");
    target.mIbLoginWeiBo = Utils.castView(view, R.id.ib_login_weibo, "field 'mIbLoginWeiBo'", ImageView.class);
    viewIbLoginWeiBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_wx, "field 'mIbLoginWx' and method 'onClick'");
    target.mIbLoginWx = Utils.castView(view, R.id.ib_login_wx, "field 'mIbLoginWx'", ImageView.class);
    viewIbLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_login_qq, "field 'mImLoginQq' and method 'onClick'");
    target.mImLoginQq = Utils.castView(view, R.id.im_login_qq, "field 'mImLoginQq'", ImageView.class);
    viewImLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only, with no field on the activity. So unbind() resets only the listener
    // and the view* field for this view and the next two.
    view = Utils.findRequiredView(source, R.id.tv_login_terms, "method 'onClick'");
    viewTvLoginTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_backer, "method 'onClick'");
    viewLlLoginBacker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_bz, "method 'onClick'");
    viewTvLoginBz = view;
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
    LoginActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that runs partway still counts as unbound.
    this.target = null;

    // Nulls every view field on the activity so it no longer holds references to views from this
    // layout.
    target.mLayBackBar = null;
    target.mIvLoginLogo = null;
    target.mLlLoginUsername = null;
    target.mEtLoginUsername = null;
    target.mIvLoginUsernameDel = null;
    target.mLlLoginPwd = null;
    target.mEtLoginPwd = null;
    target.mIvLoginPwdDel = null;
    target.mIvHoldPwd = null;
    target.mTvLoginForgetPwd = null;
    target.mBtLoginSubmit = null;
    target.mBtLoginRegister = null;
    target.mLlLoginLayer = null;
    target.mLlLoginPull = null;
    target.mLlLoginOptions = null;
    target.mIbLoginWeiBo = null;
    target.mIbLoginWx = null;
    target.mImLoginQq = null;

    // Removes each listener before dropping the stored view. Each listener is an inner class that
    // captures target, so a view that outlives the activity would otherwise keep the activity
    // reachable and could still call onClick on it.
    viewEtLoginUsername.setOnClickListener(null);
    viewEtLoginUsername = null;
    viewIvLoginUsernameDel.setOnClickListener(null);
    viewIvLoginUsernameDel = null;
    viewEtLoginPwd.setOnClickListener(null);
    viewEtLoginPwd = null;
    viewIvLoginPwdDel.setOnClickListener(null);
    viewIvLoginPwdDel = null;
    viewIvHoldPwd.setOnClickListener(null);
    viewIvHoldPwd = null;
    viewTvLoginForgetPwd.setOnClickListener(null);
    viewTvLoginForgetPwd = null;
    viewBtLoginSubmit.setOnClickListener(null);
    viewBtLoginSubmit = null;
    viewBtLoginRegister.setOnClickListener(null);
    viewBtLoginRegister = null;
    viewLlLoginLayer.setOnClickListener(null);
    viewLlLoginLayer = null;
    viewLlLoginPull.setOnClickListener(null);
    viewLlLoginPull = null;
    viewIbLoginWeiBo.setOnClickListener(null);
    viewIbLoginWeiBo = null;
    viewIbLoginWx.setOnClickListener(null);
    viewIbLoginWx = null;
    viewImLoginQq.setOnClickListener(null);
    viewImLoginQq = null;
    // These three views have listeners but no activity fields, so this is the only cleanup they
    // get.
    viewTvLoginTerms.setOnClickListener(null);
    viewTvLoginTerms = null;
    viewLlLoginBacker.setOnClickListener(null);
    viewLlLoginBacker = null;
    viewTvLoginBz.setOnClickListener(null);
    viewTvLoginBz = null;
  }
}
