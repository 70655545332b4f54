/*
 * Connects the fragment's search field and join button to their views and routes taps on the
 * search submit view to onClickSearch. The click target is kept so unbind can detach its listener;
 * unbind clears all three references and throws if it is called twice.
 */
package com.dorvolio.app.improve.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  private View viewClickSearch;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.header_search, "field 'mViewSearch'", SearchView.class);
    target.mJoinOrg = Utils.findRequiredViewAsType(source, R.id.join_company, "field 'mJoinOrg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_submit, "method 'onClickSearch'");
    viewClickSearch = view;
    // Uses ButterKnife's debouncing listener, so back-to-back taps in quick succession start only
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSearch = null;
    target.mJoinOrg = null;

    // Detaching the listener stops the view from calling into the fragment after unbind.
    viewClickSearch.setOnClickListener(null);
    viewClickSearch = null;
  }
}
