/*
 * Binds MemberActivity's annotated view fields to views from the layout and clears them on unbind.
 * Each lookup requires the view to exist with the declared type, or binding fails. unbind may run
 * only once, because the cleared target marks that bindings are gone.
 */
package com.dorvolio.app.improve.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.tvOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.tvOneMonthPrice, "field 'tvOneMonthPrice'", TextView.class);
    target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tvMemberState, "field 'tvMemberState'", TextView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tvLevelTitle, "field 'tvLevelTitle'", TextView.class);
    target.mConfirmCharge = Utils.findRequiredViewAsType(source, R.id.mConfirmCharge, "field 'mConfirmCharge'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOneMonthPrice = null;
    target.tvMemberState = null;
    target.tvLevelTitle = null;
    target.mConfirmCharge = null;
    target.recyclerView = null;
  }
}
