/*
 * Binds a BoardroomHolder's four row TextViews to its fields by looking each one up by id in the
 * item view, and clears them again on unbind. The constructor does the binding, and unbind must
 * then be called at most once.
 */
package com.dorvolio.app.improve.daguanjia.boardroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class BoardroomAdapter$BoardroomHolder_ViewBinding implements Unbinder {
  private BoardroomAdapter.BoardroomHolder target;

  @UiThread
  public BoardroomAdapter$BoardroomHolder_ViewBinding(BoardroomAdapter.BoardroomHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the view or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvIsActive = Utils.findRequiredViewAsType(source, R.id.tv_isActive, "field 'tvIsActive'", TextView.class);
    target.tvIsNeedAudit = Utils.findRequiredViewAsType(source, R.id.tv_isNeedAudit, "field 'tvIsNeedAudit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardroomAdapter.BoardroomHolder target = this.target;
    // A second call to unbind finds target already null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvXh = null;
    target.tvIsActive = null;
    target.tvIsNeedAudit = null;
  }
}
