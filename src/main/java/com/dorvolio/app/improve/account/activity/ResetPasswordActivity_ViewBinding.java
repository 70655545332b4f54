/*
 * Connects the views of the reset-password screen to eight fields on a ResetPasswordActivity and
 * sends clicks on six views to that activity's onClick. The constructor finds each view by id
 * under a source view, casts it to the needed widget type and assigns it. The click views are also
 * kept here so that unbind can detach their listeners. unbind nulls every field it set and must be
 * called only once.
 */
package com.dorvolio.app.improve.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and a later unbind call then throws.
   */
  private ResetPasswordActivity target;

  /**
   * The click views are kept so unbind can remove their listeners. The back, forgot-password and
   * extra views have no activity field and are only referenced here.
   */
  private View viewOldPasswordDel;

  private View viewResetSubmit;

  private View viewForgotPassword;

  private View viewResetPwdDel;

  private View viewBack;

  private View viewExtra;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the exception names the field from this
    // description string.
    target.mLlRetrieveBar = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_bar, "field 'mLlRetrieveBar'", LinearLayout.class);
    target.llOldPassword = Utils.findRequiredViewAsType(source, R.id.ll_old_password, "field 'llOldPassword'", LinearLayout.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    // A view with both a field and a click handler is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_old_password_del, "field 'mIvOldPasswordDel' and method 'onClick'");
    target.mIvOldPasswordDel = Utils.castView(view, R.id.iv_old_password_del, "field 'mIvOldPasswordDel'", ImageView.class);
    viewOldPasswordDel = view;
    // Every listener forwards to onClick, which chooses what to do by view id. The debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'mLlResetPwd'", LinearLayout.class);
    target.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel' and method 'onClick'");
    target.mIvResetPwdDel = Utils.castView(view, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel'", ImageView.class);
    viewResetPwdDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset_submit, "field 'mBtResetSubmit' and method 'onClick'");
    target.mBtResetSubmit = Utils.castView(view, R.id.bt_reset_submit, "field 'mBtResetSubmit'", Button.class);
    viewResetSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The forgot-password and extra views get only a click listener, because the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra, "method 'onClick'");
    viewExtra = view;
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
    // Copying the target first lets this method clear the field and still reach the activity's
    // view fields.
    ResetPasswordActivity target = this.target;
    // Guards against a second unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRetrieveBar = null;
    target.llOldPassword = null;
    target.mEtOldPassword = null;
    target.mIvOldPasswordDel = null;
    target.mLlResetPwd = null;
    target.mEtResetPwd = null;
    target.mIvResetPwdDel = null;
    target.mBtResetSubmit = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    viewOldPasswordDel.setOnClickListener(null);
    viewOldPasswordDel = null;
    viewResetSubmit.setOnClickListener(null);
    viewResetSubmit = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewResetPwdDel.setOnClickListener(null);
    viewResetPwdDel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExtra.setOnClickListener(null);
    viewExtra = null;
  }
}
