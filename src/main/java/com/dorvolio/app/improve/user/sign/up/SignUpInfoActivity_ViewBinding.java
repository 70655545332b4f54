/*
 * Binds the required EmptyLayout of the sign-up info screen into SignUpInfoActivity.mEmptyLayout
 * and nulls it on unbind. When no source is given, it searches the window's decor view.
 * Utils.findRequiredViewAsType throws if empty_layout is missing or is not an EmptyLayout, and a
 * second unbind throws because target is already null.
 */
package com.dorvolio.app.improve.user.sign.up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.ui.empty.EmptyLayout;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
  private SignUpInfoActivity target;

  @UiThread
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
