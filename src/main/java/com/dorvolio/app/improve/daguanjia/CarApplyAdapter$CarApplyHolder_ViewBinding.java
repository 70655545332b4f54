/*
 * Looks up the item views of a car application row and stores them in the fields of a
 * CarApplyAdapter.CarApplyHolder, then clears them again on request. The constructor must run
 * first: it resolves each resource id against the row's root view and writes the typed view into
 * the matching holder field. unbind() then nulls those fields and the stored target. A second
 * unbind() finds no target and throws, so each binding can be released only once.
 */
package com.dorvolio.app.improve.daguanjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class CarApplyAdapter$CarApplyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set from construction until unbind(), and its null value is
   * how a repeated unbind is detected.
   */
  private CarApplyAdapter.CarApplyHolder target;

  /**
   * Each lookup searches the source view hierarchy for the id and casts the result to the given
   * class; the quoted field name is used in the exception message if the view is absent. All
   * seventeen holder fields are assigned, so an item layout lacking any of these ids fails here.
   */
  @UiThread
  public CarApplyAdapter$CarApplyHolder_ViewBinding(CarApplyAdapter.CarApplyHolder target,
      View source) {
    this.target = target;

    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tvDeptName, "field 'tvDeptName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.llDeptName = Utils.findRequiredViewAsType(source, R.id.llDeptName, "field 'llDeptName'", LinearLayout.class);
    target.tvDestinationName = Utils.findRequiredViewAsType(source, R.id.tvDestinationName, "field 'tvDestinationName'", TextView.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tvMembers, "field 'tvMembers'", TextView.class);
    target.tvBookDate = Utils.findRequiredViewAsType(source, R.id.tvBookDate, "field 'tvBookDate'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llStrategyRate = Utils.findRequiredViewAsType(source, R.id.llStrategyRate, "field 'llStrategyRate'", LinearLayout.class);
    target.ivCarApplyRight = Utils.findRequiredViewAsType(source, R.id.ivCarApplyRight, "field 'ivCarApplyRight'", ImageView.class);
    target.llCarApplyRight = Utils.findRequiredViewAsType(source, R.id.llCarApplyRight, "field 'llCarApplyRight'", LinearLayout.class);
    target.llCarApply = Utils.findRequiredViewAsType(source, R.id.llCarApply, "field 'llCarApply'", LinearLayout.class);
    target.tvResion = Utils.findRequiredViewAsType(source, R.id.tvResion, "field 'tvResion'", TextView.class);
    target.llResion = Utils.findRequiredViewAsType(source, R.id.llResion, "field 'llResion'", LinearLayout.class);
    target.tvRejectResion = Utils.findRequiredViewAsType(source, R.id.tvRejectResion, "field 'tvRejectResion'", TextView.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.llCarNum, "field 'llCarNum'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApplyAdapter.CarApplyHolder target = this.target;
    // A holder that has already been unbound has a null target here, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding itself keeps no reference to the
    // holder after this call.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views; any later use of
    // these fields in the holder will meet null.
    target.tvDeptName = null;
    target.tvUserName = null;
    target.llDeptName = null;
    target.tvDestinationName = null;
    target.tvMembers = null;
    target.tvBookDate = null;
    target.tvBookTime = null;
    target.tvStatus = null;
    target.llStrategyRate = null;
    target.ivCarApplyRight = null;
    target.llCarApplyRight = null;
    target.llCarApply = null;
    target.tvResion = null;
    target.llResion = null;
    target.tvRejectResion = null;
    target.llCarNum = null;
    target.tvCarNum = null;
  }
}
