/*
 * Binds four required TextViews of the sign-in info layout into a SignInInfoActivity's fields and
 * clears them again on unbind. Every id must exist under the source view:
 * Utils.findRequiredViewAsType throws if one is missing or has another type. No listeners are set
 * here, so unbind only nulls the fields. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.dorvolio.app.improve.user.sign.in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class SignInInfoActivity_ViewBinding implements Unbinder {
  private SignInInfoActivity target;

  @UiThread
  public SignInInfoActivity_ViewBinding(SignInInfoActivity target) {
    // The decor view lets the lookup reach the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInInfoActivity_ViewBinding(SignInInfoActivity target, View source) {
    this.target = target;

    target.mTextEventName = Utils.findRequiredViewAsType(source, R.id.text_event_name, "field 'mTextEventName'", TextView.class);
    target.mTextCost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'mTextCost'", TextView.class);
    target.mTextCostMsg = Utils.findRequiredViewAsType(source, R.id.text_cost_msg, "field 'mTextCostMsg'", TextView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEventName = null;
    target.mTextCost = null;
    target.mTextCostMsg = null;
    target.mTextMsg = null;
  }
}
