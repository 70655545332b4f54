/*
 * Fills the five @BindView fields of a ShareAppActivity from a view tree and clears them again
 * when unbind is called.
 */
package com.dorvolio.app.improve.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
    private ShareAppActivity target;

    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target) {
        // Uses the window's decor view as the root, so ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails here, with the
        // field named in the message.
        target.tvOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_one_month_price, "field 'tvOneMonthPrice'", TextView.class);
        target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvMemberState'", TextView.class);
        target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
        target.mConfirmCharge = Utils.findRequiredViewAsType(source, R.id.confirm_charge, "field 'mConfirmCharge'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.member_rules, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAppActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds the views.
        target.tvOneMonthPrice = null;
        target.tvMemberState = null;
        target.tvLevelTitle = null;
        target.mConfirmCharge = null;
        target.recyclerView = null;
    }
}
