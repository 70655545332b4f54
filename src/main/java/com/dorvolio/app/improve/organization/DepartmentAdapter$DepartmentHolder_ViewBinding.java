/*
 * Binds the five TextView fields of a department row holder to the matching views inside the row,
 * and clears them again on unbind. The constructor looks up every view by id as soon as it is
 * created, so the row view must already be inflated. unbind reverses that once and only once.
 */
package com.dorvolio.app.improve.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class DepartmentAdapter$DepartmentHolder_ViewBinding implements Unbinder {
    private DepartmentAdapter.DepartmentHolder target;

    @UiThread
    public DepartmentAdapter$DepartmentHolder_ViewBinding(DepartmentAdapter.DepartmentHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view is not a
        // TextView, and the quoted field name appears in that error; the four lines below follow
        // the same rule.
        target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_companyId, "field 'tvCompanyId'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentAdapter.DepartmentHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only one time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the holder no longer points at the row's views after unbind.
        target.tvCompanyId = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvInviteCode = null;
        target.tvSort = null;
    }
}
