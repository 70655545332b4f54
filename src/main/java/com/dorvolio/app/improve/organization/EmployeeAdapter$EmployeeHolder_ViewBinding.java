/*
 * Binds the nine TextView fields of an employee row holder to the matching views in the row, and
 * clears them on unbind. Every lookup runs in the constructor, so the source view must already
 * contain all nine ids. unbind may be called only once per binding.
 */
package com.dorvolio.app.improve.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class EmployeeAdapter$EmployeeHolder_ViewBinding implements Unbinder {
    private EmployeeAdapter.EmployeeHolder target;

    @UiThread
    public EmployeeAdapter$EmployeeHolder_ViewBinding(EmployeeAdapter.EmployeeHolder target,
                                                      View source) {
        this.target = target;

        // The lookup throws at once if an id is absent or its view is not a TextView, naming the
        // field in the message; the same applies to each following line, so one missing view makes
        // the holder fail to build.
        target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_companyId, "field 'tvCompanyId'", TextView.class);
        target.tvDeptId = Utils.findRequiredViewAsType(source, R.id.tv_deptId, "field 'tvDeptId'", TextView.class);
        target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tvDeptName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvRoles = Utils.findRequiredViewAsType(source, R.id.tv_roles, "field 'tvRoles'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeAdapter.EmployeeHolder target = this.target;
        // target is set to null on the first unbind, so a repeated call reaches this check and
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every field lets the holder be released without keeping references to the row's
        // views.
        target.tvCompanyId = null;
        target.tvDeptId = null;
        target.tvDeptName = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvRoles = null;
        target.tvWeixin = null;
        target.tvStatus = null;
        target.tvPassword = null;
    }
}
