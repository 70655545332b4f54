/*
 * Wires StatsListActivity's recyclerView field to the view with id recycler_view and sets it to
 * null in unbind. The one-argument constructor searches under the window's decor view.
 * findRequiredViewAsType fails with an error naming the field if the view is missing or is not a
 * RecyclerView.
 */
package com.dorvolio.app.improve.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class StatsListActivity_ViewBinding implements Unbinder {
  private StatsListActivity target;

  @UiThread
  public StatsListActivity_ViewBinding(StatsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatsListActivity_ViewBinding(StatsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
