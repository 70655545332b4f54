/*
 * Binds ErrorActivity's message text view and routes clicks on the relaunch button to its onClick
 * through a debouncing listener; unbind reverses both and throws if called twice.
 */
package com.dorvolio.app.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  /**
   * Kept only so unbind can detach the click listener, whose anonymous class holds the activity.
   */
  private View viewRelaunch;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    target.mTextCrashInfo = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTextCrashInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_relaunch, "method 'onClick'");
    viewRelaunch = view;
    // The debouncing wrapper ignores repeat taps that arrive in quick succession, so one burst of
    // taps does not start MainActivity several times.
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
    ErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCrashInfo = null;

    viewRelaunch.setOnClickListener(null);
    viewRelaunch = null;
  }
}
