/*
 * Binds ResetPwdActivity's view fields and click handlers to views in a layout tree, and undoes
 * that binding in unbind. The constructor looks up each view by id and casts the ones that the
 * activity stores in its own fields. Clicks on four of the views go through a debouncing listener
 * to the activity's single onClick. Those four views are kept in this object's fields so unbind
 * can detach their listeners. unbind must run at most once, because a second call finds target
 * null and throws.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View resetPwdDelView;

  private View resetSubmitView;

  private View backView;

  private View skipView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mLlResetBar = Utils.findRequiredViewAsType(source, R.id.ll_reset_bar, "field 'mLlResetBar'", LinearLayout.class);
    target.mLlResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'mLlResetPwd'", LinearLayout.class);
    target.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel' and method 'onClick'");
    target.mIvResetPwdDel = Utils.castView(view, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel'", ImageView.class);
    // Kept so unbind can remove this listener later.
    resetPwdDelView = view;
    // The debouncing listener filters repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset_submit, "field 'mBtResetSubmit' and method 'onClick'");
    target.mBtResetSubmit = Utils.castView(view, R.id.bt_reset_submit, "field 'mBtResetSubmit'", Button.class);
    resetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and skip have only a click handler and no activity field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    skipView = view;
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
    ResetPwdActivity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlResetBar = null;
    target.mLlResetPwd = null;
    target.mEtResetPwd = null;
    target.mIvResetPwdDel = null;
    target.mBtResetSubmit = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    resetPwdDelView.setOnClickListener(null);
    resetPwdDelView = null;
    resetSubmitView.setOnClickListener(null);
    resetSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
