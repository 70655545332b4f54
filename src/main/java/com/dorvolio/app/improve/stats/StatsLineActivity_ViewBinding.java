/*
 * Wires StatsLineActivity's two LineChart fields and two TextView fields to the views with
 * matching ids, and unbind sets all four to null. The single-argument constructor looks the views
 * up under the activity window's decor view. findRequiredViewAsType fails with an error naming the
 * field if a view is missing or belongs to a different class.
 */
package com.dorvolio.app.improve.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorvolio.app.R;

public class StatsLineActivity_ViewBinding implements Unbinder {
  private StatsLineActivity target;

  @UiThread
  public StatsLineActivity_ViewBinding(StatsLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatsLineActivity_ViewBinding(StatsLineActivity target, View source) {
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mLineTotalChart = Utils.findRequiredViewAsType(source, R.id.line_chart_total, "field 'mLineTotalChart'", LineChart.class);
    target.mStatsToday = Utils.findRequiredViewAsType(source, R.id.stats_today, "field 'mStatsToday'", TextView.class);
    target.mStatsTotal = Utils.findRequiredViewAsType(source, R.id.stats_total, "field 'mStatsTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsLineActivity target = this.target;
    // Because target was nulled on the first call, a second unbind on the same binding throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mLineTotalChart = null;
    target.mStatsToday = null;
    target.mStatsTotal = null;
  }
}
