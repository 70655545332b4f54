/*
 * Fills the view fields of a company list row holder from its inflated row layout, and clears them
 * again on unbind. The constructor looks up each required view by id and type, and unbind nulls
 * the same fields; each binding may be unbound only once.
 */
package com.dorvolio.app.improve.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class CompanyAdapter$CompanyHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.CompanyHolder target;

  @UiThread
  public CompanyAdapter$CompanyHolder_ViewBinding(CompanyAdapter.CompanyHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks that id or holds a
    // different view type there.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvIsActive = Utils.findRequiredViewAsType(source, R.id.tv_isactive, "field 'tvIsActive'", TextView.class);
    target.tvOfficeId = Utils.findRequiredViewAsType(source, R.id.tv_office_id, "field 'tvOfficeId'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.view_select, "field 'selectView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.CompanyHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInviteCode = null;
    target.tvUserMobile = null;
    target.tvUser = null;
    target.tvIsActive = null;
    target.tvOfficeId = null;
    target.selectView = null;
  }
}
