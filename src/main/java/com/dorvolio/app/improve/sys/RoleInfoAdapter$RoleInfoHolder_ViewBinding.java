/*
 * Butter Knife view binding for RoleInfoAdapter.RoleInfoHolder: the constructor looks up eleven
 * views under source by id, casts each to its field's type and stores it in the holder. unbind
 * drops those references and the holder, so the views can be collected after the row goes away; it
 * may be called only once per binding.
 */
package com.dorvolio.app.improve.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class RoleInfoAdapter$RoleInfoHolder_ViewBinding implements Unbinder {
  private RoleInfoAdapter.RoleInfoHolder target;

  @UiThread
  public RoleInfoAdapter$RoleInfoHolder_ViewBinding(RoleInfoAdapter.RoleInfoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that exception's message.
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tv_functionName, "field 'tvFunctionName'", TextView.class);
    target.tvCommonUser = Utils.findRequiredViewAsType(source, R.id.tv_commonUser, "field 'tvCommonUser'", TextView.class);
    target.ivCommonUser = Utils.findRequiredViewAsType(source, R.id.iv_commonUser, "field 'ivCommonUser'", ImageView.class);
    target.tvDeptUser = Utils.findRequiredViewAsType(source, R.id.tv_deptUser, "field 'tvDeptUser'", TextView.class);
    target.ivDeptUser = Utils.findRequiredViewAsType(source, R.id.iv_deptUser, "field 'ivDeptUser'", ImageView.class);
    target.tvSysUser = Utils.findRequiredViewAsType(source, R.id.tv_sysUser, "field 'tvSysUser'", TextView.class);
    target.ivSysUser = Utils.findRequiredViewAsType(source, R.id.iv_sysUser, "field 'ivSysUser'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.llCommonUser = Utils.findRequiredViewAsType(source, R.id.ll_commonUser, "field 'llCommonUser'", LinearLayout.class);
    target.llDeptUser = Utils.findRequiredViewAsType(source, R.id.ll_deptUser, "field 'llDeptUser'", LinearLayout.class);
    target.llSysUser = Utils.findRequiredViewAsType(source, R.id.ll_sysUser, "field 'llSysUser'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoleInfoAdapter.RoleInfoHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunctionName = null;
    target.tvCommonUser = null;
    target.ivCommonUser = null;
    target.tvDeptUser = null;
    target.ivDeptUser = null;
    target.tvSysUser = null;
    target.ivSysUser = null;
    target.tvSort = null;
    target.llCommonUser = null;
    target.llDeptUser = null;
    target.llSysUser = null;
  }
}
