/*
 * Binds UpdateActivity's info text and routes both the update and cancel buttons to the activity's
 * single onClick through debouncing listeners. unbind clears the text field and detaches both
 * listeners, and may run only once.
 */
package com.dorvolio.app.improve.main.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * Both buttons are kept so that unbind can detach their listeners.
   */
  private View btnCancel;
  private View btnUpdate;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // The window's decor view holds the whole window, so the ids are found anywhere in the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mTextUpdateInfo = Utils.findRequiredViewAsType(source, R.id.text_updateInfo, "field 'mTextUpdateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    btnUpdate = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // runs onClick once. The activity tells the two buttons apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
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
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextUpdateInfo = null;

    // Removing the listener drops the button's reference to the listener object, which captures
    // the activity.
    btnUpdate.setOnClickListener(null);
    btnUpdate = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
