/*
 * Connects AgentHomeActivity's BindView fields to views looked up by id, and clears them again on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
 * or the view has another type; the quoted field name appears in that error. unbind nulls every
 * field and the target, so a second call fails.
 */
package com.dorvolio.app.improve.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class AgentHomeActivity_ViewBinding implements Unbinder {
  private AgentHomeActivity target;

  @UiThread
  public AgentHomeActivity_ViewBinding(AgentHomeActivity target) {
    // The search root is the window's decor view, which holds the whole view tree, content
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentHomeActivity_ViewBinding(AgentHomeActivity target, View source) {
    this.target = target;

    target.tvOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_one_month_price, "field 'tvOneMonthPrice'", TextView.class);
    target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvMemberState'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.mConfirmCharge = Utils.findRequiredViewAsType(source, R.id.btn_confirm_charge, "field 'mConfirmCharge'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentHomeActivity target = this.target;
    // Guards against a double unbind, since the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOneMonthPrice = null;
    target.tvMemberState = null;
    target.tvMemberCount = null;
    target.tvLevelTitle = null;
    target.mConfirmCharge = null;
    target.recyclerView = null;
  }
}
