/*
 * Binds InputDataActivity's option list and text field to the list and edit_data layout views;
 * initWidget reads both, so binding has to happen before it runs. Unbind nulls both and throws if
 * repeated.
 */
package com.dorvolio.app.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.BottomLineEditText;

public class InputDataActivity_ViewBinding implements Unbinder {
  private InputDataActivity target;

  @UiThread
  public InputDataActivity_ViewBinding(InputDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDataActivity_ViewBinding(InputDataActivity target, View source) {
    this.target = target;

    // If either view is missing from the layout, the bind throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.mEditData = Utils.findRequiredViewAsType(source, R.id.edit_data, "field 'mEditData'", BottomLineEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEditData = null;
  }
}
