/*
 * Binds the sign-up fragment's eight text fields and two buttons from a given source view into a
 * SignUpFragment. Clicks on both buttons go to the fragment's one onClick, which must tell them
 * apart by the view it is passed. Only a constructor with an explicit source is offered, so
 * callers pass the fragment's root view. The button views are also held in binder fields so that
 * unbind can remove their listeners after nulling the fragment's fields. A second unbind throws
 * IllegalStateException.
 */
package com.dorvolio.app.improve.user.sign.up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View btnSignUpView;

  private View btnCalcenView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // One local is reused for both buttons. Each button is found as a plain View, then cast into
    // its typed field, then given its listener.
    View view;
    target.mTextEventName = Utils.findRequiredViewAsType(source, R.id.text_event_name, "field 'mTextEventName'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextWork = Utils.findRequiredViewAsType(source, R.id.text_work, "field 'mTextWork'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'mTextCompany'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTextRemark'", TextView.class);
    // If btn_sign_up is missing, findRequiredView throws, and the message names both the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'mBtnSignUp' and method 'onClick'");
    target.mBtnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'mBtnSignUp'", Button.class);
    btnSignUpView = view;
    // Both anonymous listeners capture target, so they keep the fragment reachable until unbind
    // clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_calcen follows the same find, cast and listen steps as the sign-up button.
    view = Utils.findRequiredView(source, R.id.btn_calcen, "field 'mBtnCalcen' and method 'onClick'");
    target.mBtnCalcen = Utils.castView(view, R.id.btn_calcen, "field 'mBtnCalcen'", Button.class);
    btnCalcenView = view;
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
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEventName = null;
    target.mTextName = null;
    target.mTextWork = null;
    target.mTextDate = null;
    target.mTextPhone = null;
    target.mTextCompany = null;
    target.mTextStatus = null;
    target.mTextRemark = null;
    target.mBtnSignUp = null;
    target.mBtnCalcen = null;

    // Removing the listeners drops the buttons' references to the fragment held through the
    // anonymous listeners.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnCalcenView.setOnClickListener(null);
    btnCalcenView = null;
  }
}
