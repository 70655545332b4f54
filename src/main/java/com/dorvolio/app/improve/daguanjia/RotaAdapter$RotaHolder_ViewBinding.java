/*
 * Connects a RotaHolder to its row. The constructor finds seven TextViews plus the LinearLayout
 * ll_line by resource id in the source view and writes them into the holder's fields, and unbind
 * sets them all back to null. Utils.findRequiredViewAsType throws when an id is missing or the
 * view's type differs, naming the field.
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

public class RotaAdapter$RotaHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind.
   */
  private RotaAdapter.RotaHolder target;

  @UiThread
  public RotaAdapter$RotaHolder_ViewBinding(RotaAdapter.RotaHolder target, View source) {
    this.target = target;

    target.tvRotaDate = Utils.findRequiredViewAsType(source, R.id.tv_rotaDate, "field 'tvRotaDate'", TextView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tvLeaderName'", TextView.class);
    target.tvDutyManNames = Utils.findRequiredViewAsType(source, R.id.tv_dutyManNames, "field 'tvDutyManNames'", TextView.class);
    target.tvDutyManIds = Utils.findRequiredViewAsType(source, R.id.tv_dutyManIds, "field 'tvDutyManIds'", TextView.class);
    target.tvLeaderId = Utils.findRequiredViewAsType(source, R.id.tv_leaderId, "field 'tvLeaderId'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvWeekName = Utils.findRequiredViewAsType(source, R.id.tv_weekName, "field 'tvWeekName'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaAdapter.RotaHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException, so a binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRotaDate = null;
    target.tvLeaderName = null;
    target.tvDutyManNames = null;
    target.tvDutyManIds = null;
    target.tvLeaderId = null;
    target.tvRemark = null;
    target.tvWeekName = null;
    target.llLine = null;
  }
}
