/*
 * Connects the views of the second registration screen to fields on a RegisterStepTwoActivity and
 * sends clicks on six of those views to that activity's single onClick method. The constructor
 * finds each view by id under a source view, casts it to the expected widget type and stores it on
 * the activity. Views that take clicks are also kept in private fields so that unbind can detach
 * their listeners later. unbind clears every field it set and may run only once per instance.
 */
package com.dorvolio.app.improve.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class RegisterStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RegisterStepTwoActivity target;

  /**
   * Click views are kept here so unbind can remove their listeners. The back and root views appear
   * only here, because the activity has no fields for them.
   */
  private View viewRegisterUsernameDel;

  private View viewRegisterFemale;

  private View viewRegisterMan;

  private View viewRegisterSubmit;

  private View viewBack;

  private View viewRegisterRoot;

  @UiThread
  public RegisterStepTwoActivity_ViewBinding(RegisterStepTwoActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStepTwoActivity_ViewBinding(final RegisterStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so the exception thrown for a missing id or a view
    // of the wrong type shows which binding failed.
    target.mLlRegisterBar = Utils.findRequiredViewAsType(source, R.id.ll_register_bar, "field 'mLlRegisterBar'", LinearLayout.class);
    target.mLlRegisterTwoUsername = Utils.findRequiredViewAsType(source, R.id.ll_register_two_username, "field 'mLlRegisterTwoUsername'", LinearLayout.class);
    target.mEtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mEtRegisterUsername'", EditText.class);
    // A view that has both a field and a click handler is looked up once and then cast, so the
    // field and the listener belong to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel' and method 'onClick'");
    target.mIvRegisterUsernameDel = Utils.castView(view, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel'", ImageView.class);
    viewRegisterUsernameDel = view;
    // Each listener forwards to target.onClick, which tells the sources apart by view id. The
    // debouncing base class filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRegisterTwoPwd = Utils.findRequiredViewAsType(source, R.id.ll_register_two_pwd, "field 'mLlRegisterTwoPwd'", LinearLayout.class);
    target.mEtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_man, "field 'mTvRegisterMan' and method 'onClick'");
    target.mTvRegisterMan = Utils.castView(view, R.id.tv_register_man, "field 'mTvRegisterMan'", TextView.class);
    viewRegisterMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_female, "field 'mTvRegisterFemale' and method 'onClick'");
    target.mTvRegisterFemale = Utils.castView(view, R.id.tv_register_female, "field 'mTvRegisterFemale'", TextView.class);
    viewRegisterFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'mBtRegisterSubmit' and method 'onClick'");
    target.mBtRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'mBtRegisterSubmit'", Button.class);
    viewRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_back has a click handler but no field on the activity, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the root layout also reach onClick, under the root's own id.
    view = Utils.findRequiredView(source, R.id.lay_register_two_root, "method 'onClick'");
    viewRegisterRoot = view;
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
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be reached below.
    RegisterStepTwoActivity target = this.target;
    // A second unbind fails here with a clear message instead of calling methods on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRegisterBar = null;
    target.mLlRegisterTwoUsername = null;
    target.mEtRegisterUsername = null;
    target.mIvRegisterUsernameDel = null;
    target.mLlRegisterTwoPwd = null;
    target.mEtRegisterPwd = null;
    target.mTvRegisterMan = null;
    target.mTvRegisterFemale = null;
    target.mBtRegisterSubmit = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    viewRegisterUsernameDel.setOnClickListener(null);
    viewRegisterUsernameDel = null;
    viewRegisterMan.setOnClickListener(null);
    viewRegisterMan = null;
    viewRegisterFemale.setOnClickListener(null);
    viewRegisterFemale = null;
    viewRegisterSubmit.setOnClickListener(null);
    viewRegisterSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegisterRoot.setOnClickListener(null);
    viewRegisterRoot = null;
  }
}
