/*
 * Binds the tab strip and view pager fields of a BaseViewPagerActivity to R.id.tab_nav and
 * R.id.base_viewpage found under a root view. It clears them on unbind. Lookups fail if a view is
 * missing or has the wrong type.
 */
package com.dorvolio.app.improve.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class BaseViewPagerActivity_ViewBinding implements Unbinder {
    private com.dorvolio.app.improve.base.activities.BaseViewPagerActivity target;

    @UiThread
    public BaseViewPagerActivity_ViewBinding(com.dorvolio.app.improve.base.activities.BaseViewPagerActivity target) {
        // Defaults the root to the window's decor view, which must already hold the content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseViewPagerActivity_ViewBinding(com.dorvolio.app.improve.base.activities.BaseViewPagerActivity target, View source) {
        this.target = target;

        target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", TabLayout.class);
        target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpage, "field 'mBaseViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.dorvolio.app.improve.base.activities.BaseViewPagerActivity target = this.target;
        // Only the first unbind clears fields; target is then nulled, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabNav = null;
        target.mBaseViewPager = null;
    }
}
