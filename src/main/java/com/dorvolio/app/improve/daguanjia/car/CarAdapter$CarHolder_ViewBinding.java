/*
 * Fills a CarAdapter.CarHolder's two TextView fields from the item view by id and clears them
 * again on unbind. The constructor must run first, and unbind may run only once: a second call
 * finds the target already null and throws IllegalStateException.
 */
package com.dorvolio.app.improve.daguanjia.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class CarAdapter$CarHolder_ViewBinding implements Unbinder {
  private CarAdapter.CarHolder target;

  @UiThread
  public CarAdapter$CarHolder_ViewBinding(CarAdapter.CarHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.CarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
  }
}
