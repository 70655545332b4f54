/*
 * Wires the invitation screen's views to an InvitationActivity. The constructor looks up the image
 * and a clickable area inside the source view, stores the image in the activity's field and sends
 * clicks on both views to the activity's single onClick. Each view it finds is also kept in this
 * binder so that unbind can later remove its listener. unbind works once after construction; a
 * second call finds target null and throws IllegalStateException.
 */
package com.dorvolio.app.improve.user.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View imageInvitationView;

  private View clickableView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Without an explicit source, the window's decor view is the search root, so views anywhere in
    // the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    // The view is fetched untyped first because the same reference is needed both for the typed
    // field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.image_invitation, "field 'mImageInvitation' and method 'onClick'");
    target.mImageInvitation = Utils.castView(view, R.id.image_invitation, "field 'mImageInvitation'", ImageView.class);
    imageInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickable, "method 'onClick'");
    clickableView = view;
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
    InvitationActivity target = this.target;
    // Clearing target before the other fields makes a repeated unbind fail at once instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageInvitation = null;

    imageInvitationView.setOnClickListener(null);
    imageInvitationView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
