/*
 * Binds the tab strip and page view of UserMessageActivity, looked up by id in a view tree, to the
 * activity's fields, and clears them on unbind, which may run only once.
 */
package com.dorvolio.app.improve.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

/**
 * 我的消息页面
 * ViewBinding
 */
public class UserMessageActivity_ViewBinding implements Unbinder {
    private UserMessageActivity activity;

    @UiThread
    public UserMessageActivity_ViewBinding(UserMessageActivity t) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(t, t.getWindow().getDecorView());
    }

    @UiThread
    public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
        activity = target;
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMessageActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before the fields, so any later unbind call hits the
        // null check above and throws.
        this.activity = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
    }
}
