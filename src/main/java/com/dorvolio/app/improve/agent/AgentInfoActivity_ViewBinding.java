/*
 * Binds AgentInfoActivity's radio buttons and text fields by id and routes clicks on the submit
 * view to its onClick. Lookups use ButterKnife's required-view helpers, which throw when an id is
 * missing or has the wrong type. The click goes through a DebouncingOnClickListener, which ignores
 * further clicks until a re-enable posted to the main thread has run, so a fast double tap calls
 * onClick once. submitView is kept so unbind can detach that listener.
 */
package com.dorvolio.app.improve.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class AgentInfoActivity_ViewBinding implements Unbinder {
  private AgentInfoActivity target;

  private View submitView;

  @UiThread
  public AgentInfoActivity_ViewBinding(AgentInfoActivity target) {
    // The search root is the window's decor view, so any view in the activity's tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentInfoActivity_ViewBinding(final AgentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'mRbWeixin'", RadioButton.class);
    target.etSettAccount = Utils.findRequiredViewAsType(source, R.id.et_sett_account, "field 'etSettAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    AgentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above rejects any later unbind.
    this.target = null;

    target.mRbAlipay = null;
    target.mRbWeixin = null;
    target.etSettAccount = null;
    target.etName = null;
    target.etAgentName = null;

    // Detaching the listener stops the view from calling back into a finished activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
