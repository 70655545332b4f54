/*
 * Connects PayActivity's annotated fields and click method to the views of its layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it. It also
 * attaches a debouncing listener that forwards clicks to PayActivity.onClick, where the view id
 * picks the action. unbind reverses this by clearing the fields and listeners, and may run only
 * once per binding.
 */
package com.dorvolio.app.improve.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.bravevel.common.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private PayActivity target;

  /**
   * Views that got a click listener are kept so unbind can detach those listeners later.
   */
  private View buyAgreeView;

  private View subscribeView;

  private View alipayView;

  private View wepayView;

  private View confirmView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, and
    // castView throws when the view has a different class, so a layout change shows up here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_alipay_selected, "field 'ivAlipaySelected'");
    target.ivAlipaySelected = Utils.castView(view, R.id.iv_alipay_selected, "field 'ivAlipaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_wepay_selected, "field 'ivWepaySelected'");
    target.ivWepaySelected = Utils.castView(view, R.id.iv_wepay_selected, "field 'ivWepaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_agree_select, "field 'ivBuyAgreeSelect' and method 'onClick'");
    target.ivBuyAgreeSelect = Utils.castView(view, R.id.iv_buy_agree_select, "field 'ivBuyAgreeSelect'", ImageView.class);
    buyAgreeView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubscriptionCost = Utils.findRequiredViewAsType(source, R.id.tv_subscription_cost, "field 'tvSubscriptionCost'", TextView.class);
    target.tvSubscriptionBtId = Utils.findRequiredViewAsType(source, R.id.tv_subscription_bt_id, "field 'tvSubscriptionBtId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subscription_bt_id, "field 'llSubscriptionBtId' and method 'onClick'");
    target.llSubscriptionBtId = Utils.castView(view, R.id.ll_subscription_bt_id, "field 'llSubscriptionBtId'", LinearLayout.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSubsId = Utils.findRequiredViewAsType(source, R.id.ll_subs_id, "field 'llSubsId'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // ll_alipay, ll_wepay and btn_safe_buy have no field, only a listener, so they are looked up
    // just to attach it.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wepay, "method 'onClick'");
    wepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safe_buy, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlipaySelected = null;
    target.ivWepaySelected = null;
    target.ivBuyAgreeSelect = null;
    target.tvSubscriptionCost = null;
    target.tvSubscriptionBtId = null;
    target.llSubscriptionBtId = null;
    target.llSubsId = null;
    target.recyclerView = null;

    // Listeners are removed as well as fields nulled, so the views no longer reference the
    // activity through the listener's captured target.
    buyAgreeView.setOnClickListener(null);
    buyAgreeView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wepayView.setOnClickListener(null);
    wepayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
