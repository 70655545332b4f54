/*
 * Wires a DynamicTabFragment's view fields to views found under a given root view and sends taps
 * on the arrow view to the fragment's onClickArrow. The constructor binds everything at once;
 * unbind clears the fields and the listener, and a second unbind throws.
 */
package com.dorvolio.app.improve.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.TabPickerView;

public class DynamicTabFragment_ViewBinding implements Unbinder {
  private DynamicTabFragment target;

  private View arrowDownView;

  @UiThread
  public DynamicTabFragment_ViewBinding(final DynamicTabFragment target, View source) {
    this.target = target;

    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mLayoutTab'", TabLayout.class);
    target.mViewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'mViewTabPicker'", TabPickerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The arrow view is fetched untyped once so the same reference serves the field cast, the
    // click listener and the later cleanup in unbind.
    View view = Utils.findRequiredView(source, R.id.view_arrow_down, "field 'mViewArrowDown' and method 'onClickArrow'");
    target.mViewArrowDown = Utils.castView(view, R.id.view_arrow_down, "field 'mViewArrowDown'", ImageView.class);
    arrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTabFragment target = this.target;
    // A null target marks the bindings as already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewTabPicker = null;
    target.mViewPager = null;
    target.mViewArrowDown = null;

    // Dropping the listener releases the anonymous class, which holds the fragment through its
    // captured target.
    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
  }
}
