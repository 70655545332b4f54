/*
 * Binds the refresh layout and recycler view fields of a BaseRecyclerViewActivity by looking up
 * R.id.recyclerlayout and R.id.recycler under a root view, and clears them again in unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails if the id is absent or the view
 * has another type. Binding happens in the constructor and clearing happens once in unbind.
 */
package com.dorvolio.app.improve.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.widget.RecyclerRefreshLayout;

public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {
    private com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity target;

    @UiThread
    public BaseRecyclerViewActivity_ViewBinding(com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRecyclerViewActivity_ViewBinding(com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerlayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity target = this.target;
        // target is nulled just below, so a second unbind throws here instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
