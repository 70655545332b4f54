/*
 * Binds FeedBackActivity's three radio buttons, feedback text field and two image views to their
 * layout views, and routes clicks on the add and clear-image views to one onClick method that
 * receives the clicked view. Unbind nulls every bound field and detaches both click listeners; a
 * second call throws.
 */
package com.dorvolio.app.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Holds the add view so unbind can remove its listener; the activity's own field is nulled
   * separately.
   */
  private View viewAdd;

  private View viewClearImg;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mRbBug = Utils.findRequiredViewAsType(source, R.id.rb_bug, "field 'mRbBug'", RadioButton.class);
    target.mRbConsult = Utils.findRequiredViewAsType(source, R.id.rb_consult, "field 'mRbConsult'", RadioButton.class);
    target.mRbSuggest = Utils.findRequiredViewAsType(source, R.id.rb_suggest, "field 'mRbSuggest'", RadioButton.class);
    target.et_feed_back = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'et_feed_back'", EditText.class);
    // The same view is taken twice: untyped as the listener host kept here, and cast to ImageView
    // for the activity field; a missing id or wrong view type fails the bind with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_img, "field 'iv_clear_img' and method 'onClick'");
    target.iv_clear_img = Utils.castView(view, R.id.iv_clear_img, "field 'iv_clear_img'", ImageView.class);
    viewClearImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbBug = null;
    target.mRbConsult = null;
    target.mRbSuggest = null;
    target.et_feed_back = null;
    target.iv_add = null;
    target.iv_clear_img = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewClearImg.setOnClickListener(null);
    viewClearImg = null;
  }
}
