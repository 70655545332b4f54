/*
 * Connects AccountBalanceActivity's four view fields to the views in its layout and clears them
 * again. The constructor finds each view by id, checks its type and assigns it; unbind nulls the
 * same fields and may run only once.
 */
package com.dorvolio.app.improve.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private AccountBalanceActivity target;

    @UiThread
    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
        // Uses the window's decor view as the root, so the views are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
        this.target = target;

        target.tvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tvChargeNumber, "field 'tvChargeNumber'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.mConfirmCharge = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'mConfirmCharge'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBalanceActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChargeNumber = null;
        target.tvBalance = null;
        target.mConfirmCharge = null;
        target.recyclerView = null;

    }
}
