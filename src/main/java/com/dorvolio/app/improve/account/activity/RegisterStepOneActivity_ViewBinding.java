/*
 * Butter Knife view binding for RegisterStepOneActivity. The constructor looks up each required
 * view under the given root, stores it in the activity's fields, and routes clicks on eight views
 * to the activity's single onClick(View). unbind() reverses this: it nulls those fields and
 * detaches the listeners. The binding must be created after the activity's layout is set, and
 * unbind() may run only once.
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
 * Private View fields keep each click-bound view so unbind() can clear its listener, including the
 * two container views that have no field on the activity.
 */
public class RegisterStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private RegisterStepOneActivity target;

  private View usernameDelView;

  private View pwdDelView;

  private View phoneDelView;

  private View orgDelView;

  private View smsCallView;

  private View submitView;

  /**
   * Set only here because cl_register_content is bound for clicks alone and has no matching field
   * on the activity.
   */
  private View registerContentView;

  private View layoutContentView;

  @UiThread
  public RegisterStepOneActivity_ViewBinding(RegisterStepOneActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window, for example after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
    // Kept so unbind() can reach the same activity later; the listeners below capture the final
    // parameter instead.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not a LinearLayout, so a layout change surfaces at bind time.
    target.mLayBackBar = Utils.findRequiredViewAsType(source, R.id.ll_title_back_bar, "field 'mLayBackBar'", LinearLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mIvLogo'", ImageView.class);
    target.mLlRegisterUsername = Utils.findRequiredViewAsType(source, R.id.ll_register_username, "field 'mLlRegisterUsername'", LinearLayout.class);
    target.mEtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mEtRegisterUsername'", EditText.class);
    // Looked up as a plain View first so the same instance can both be cast into the field and
    // receive a click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel' and method 'onClick'");
    target.mIvRegisterUsernameDel = Utils.castView(view, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel'", ImageView.class);
    usernameDelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable post
    // is still pending, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view shares this one handler, so the activity has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.mLlRegisterPwd = Utils.findRequiredViewAsType(source, R.id.ll_register_pwd, "field 'mLlRegisterPwd'", LinearLayout.class);
    target.mEtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_pwd_del, "field 'mIvRegisterPwdDel' and method 'onClick'");
    target.mIvRegisterPwdDel = Utils.castView(view, R.id.iv_register_pwd_del, "field 'mIvRegisterPwdDel'", ImageView.class);
    pwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_phone_del, "field 'mIvRegisterPhoneDel' and method 'onClick'");
    target.mIvRegisterPhoneDel = Utils.castView(view, R.id.iv_register_phone_del, "field 'mIvRegisterPhoneDel'", ImageView.class);
    phoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRegisterOrg = Utils.findRequiredViewAsType(source, R.id.ll_register_org, "field 'mLlRegisterOrg'", LinearLayout.class);
    target.mEtRegisterOrg = Utils.findRequiredViewAsType(source, R.id.et_register_org, "field 'mEtRegisterOrg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_org_del, "field 'mIvRegisterOrgDel' and method 'onClick'");
    target.mIvRegisterOrgDel = Utils.castView(view, R.id.iv_register_org_del, "field 'mIvRegisterOrgDel'", ImageView.class);
    orgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRegisterSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_register_smscode, "field 'mLlRegisterSmsCode'", LinearLayout.class);
    target.mEtRegisterAuthCode = Utils.findRequiredViewAsType(source, R.id.et_register_authcode, "field 'mEtRegisterAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall' and method 'onClick'");
    target.mTvRegisterSmsCall = Utils.castView(view, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall'", TextView.class);
    smsCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_select_org is bound as a field only, with no click listener, so unbind() has nothing to
    // detach for it.
    target.mTvSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_select_org, "field 'mTvSelectOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'mBtRegisterSubmit' and method 'onClick'");
    target.mBtRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'mBtRegisterSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last two views carry only a click binding and no field, so a missing id fails with a
    // message naming just the method.
    view = Utils.findRequiredView(source, R.id.cl_register_content, "method 'onClick'");
    registerContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_content, "method 'onClick'");
    layoutContentView = view;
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
    RegisterStepOneActivity target = this.target;
    // A second call finds target already null and throws instead of failing partway through
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a retry reports the
    // bindings as already cleared.
    this.target = null;

    target.mLayBackBar = null;
    target.mIvLogo = null;
    target.mLlRegisterUsername = null;
    target.mEtRegisterUsername = null;
    target.mIvRegisterUsernameDel = null;
    target.mLlRegisterPwd = null;
    target.mEtRegisterPwd = null;
    target.mIvRegisterPwdDel = null;
    target.mLlRegisterPhone = null;
    target.mEtRegisterPhone = null;
    target.mIvRegisterPhoneDel = null;
    target.mLlRegisterOrg = null;
    target.mEtRegisterOrg = null;
    target.mIvRegisterOrgDel = null;
    target.mLlRegisterSmsCode = null;
    target.mEtRegisterAuthCode = null;
    target.mTvRegisterSmsCall = null;
    target.mTvSelectOrg = null;
    target.mBtRegisterSubmit = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    usernameDelView.setOnClickListener(null);
    usernameDelView = null;
    pwdDelView.setOnClickListener(null);
    pwdDelView = null;
    phoneDelView.setOnClickListener(null);
    phoneDelView = null;
    orgDelView.setOnClickListener(null);
    orgDelView = null;
    smsCallView.setOnClickListener(null);
    smsCallView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    registerContentView.setOnClickListener(null);
    registerContentView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
  }
}
