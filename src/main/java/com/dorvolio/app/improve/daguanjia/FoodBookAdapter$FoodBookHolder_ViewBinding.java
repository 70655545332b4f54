/*
 * Connects a FoodBookHolder to the views of its row. The constructor looks up nine TextViews by
 * resource id in the source view and stores each one in the holder's matching field, and unbind
 * sets those fields back to null. Utils.findRequiredViewAsType throws when an id is absent or the
 * view is not a TextView, naming the field in its message.
 */
package com.dorvolio.app.improve.daguanjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class FoodBookAdapter$FoodBookHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FoodBookAdapter.FoodBookHolder target;

  @UiThread
  public FoodBookAdapter$FoodBookHolder_ViewBinding(FoodBookAdapter.FoodBookHolder target,
      View source) {
    this.target = target;

    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvDepId = Utils.findRequiredViewAsType(source, R.id.tv_depId, "field 'tvDepId'", TextView.class);
    target.tvResion = Utils.findRequiredViewAsType(source, R.id.tv_resion, "field 'tvResion'", TextView.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, R.id.tv_otherTime, "field 'tvOtherTime'", TextView.class);
    target.tvFoodDate = Utils.findRequiredViewAsType(source, R.id.tv_foodDate, "field 'tvFoodDate'", TextView.class);
    target.tvFoodTime = Utils.findRequiredViewAsType(source, R.id.tv_foodTime, "field 'tvFoodTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRejectResion = Utils.findRequiredViewAsType(source, R.id.tv_rejectResion, "field 'tvRejectResion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodBookAdapter.FoodBookHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvDepId = null;
    target.tvResion = null;
    target.tvMembers = null;
    target.tvOtherTime = null;
    target.tvFoodDate = null;
    target.tvFoodTime = null;
    target.tvStatus = null;
    target.tvRejectResion = null;
  }
}
