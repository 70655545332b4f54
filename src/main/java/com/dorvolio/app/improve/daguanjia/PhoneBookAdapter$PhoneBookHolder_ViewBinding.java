/*
 * Connects a PhoneBookHolder to its row. The constructor finds seven TextViews and the
 * LinearLayout ll_line by resource id in the source view and assigns them to the holder's fields,
 * and unbind sets them back to null. A missing id or a view of the wrong type makes
 * Utils.findRequiredViewAsType throw, with the field named in the message.
 */
package com.dorvolio.app.improve.daguanjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class PhoneBookAdapter$PhoneBookHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run.
   */
  private PhoneBookAdapter.PhoneBookHolder target;

  @UiThread
  public PhoneBookAdapter$PhoneBookHolder_ViewBinding(PhoneBookAdapter.PhoneBookHolder target,
      View source) {
    this.target = target;

    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tvDeptName'", TextView.class);
    target.tvDeptPhone = Utils.findRequiredViewAsType(source, R.id.tv_deptPhone, "field 'tvDeptPhone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvExtPhone = Utils.findRequiredViewAsType(source, R.id.tv_extPhone, "field 'tvExtPhone'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookAdapter.PhoneBookHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeptName = null;
    target.tvDeptPhone = null;
    target.tvUserName = null;
    target.tvExtPhone = null;
    target.tvMobile = null;
    target.tvWeixin = null;
    target.tvUserId = null;
    target.llLine = null;
  }
}
