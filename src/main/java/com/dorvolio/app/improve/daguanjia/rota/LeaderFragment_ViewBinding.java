/*
 * Binds the fragment's RecyclerView field to the recycler_view view and clears it on unbind. The
 * lookup throws if that view is missing or of another type.
 */
package com.dorvolio.app.improve.daguanjia.rota;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.R;

public class LeaderFragment_ViewBinding implements Unbinder {
    private LeaderFragment target;

    @UiThread
    public LeaderFragment_ViewBinding(LeaderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaderFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
