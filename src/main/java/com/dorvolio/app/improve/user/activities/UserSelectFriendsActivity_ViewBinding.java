/*
 * Binds the views of UserSelectFriendsActivity, found by id in a given view tree, into the
 * activity's fields, and clears them again on unbind. A constructor must run before unbind, and
 * unbind may run only once; after it, the activity no longer holds references to these views.
 */
package com.dorvolio.app.improve.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.app.ui.empty.EmptyLayout;
import com.dorvolio.app.widget.IndexView;

import net.bravevel.common.R;

public class UserSelectFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity's fields; it is set to null on unbind, which is
     * how a repeated call is detected.
     */
    private UserSelectFriendsActivity activity;

    @UiThread
    public UserSelectFriendsActivity_ViewBinding(UserSelectFriendsActivity t) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // every required lookup fails.
        this(t, t.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectFriendsActivity_ViewBinding(UserSelectFriendsActivity target, View source) {
        activity = target;
        // Each required lookup throws if the id is absent or the view is not of the given class,
        // which aborts construction and leaves the fields after it unset.
        target.mSearchView = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.search_view, "field 'mSearchView'", SearchView.class);
        // search_mag_icon and search_edit_frame resolve through the imported net.bravevel.common.R.
        // The other ids name the app's R explicitly, so changing the import affects only these two
        // lookups.
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mSearchIcon'", ImageView.class);
        target.mLayoutEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mLayoutEditFrame'", LinearLayout.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.layout_scroll, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        target.mSelectContainer = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.layout_select, "field 'mSelectContainer'", LinearLayout.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mRecyclerFriends = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.recycler_view_friends, "field 'mRecyclerFriends'", RecyclerView.class);
        target.mTvIndexShow = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.tv_index_show, "field 'mTvIndexShow'", TextView.class);
        target.mIndex = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.index, "field 'mIndex'", IndexView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, com.dorvolio.app.R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSelectFriendsActivity target = this.activity;
        // A second unbind reaches here with a null activity and fails rather than silently
        // returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Every field assigned in the constructor is nulled here, so a new binding needs a
        // matching line in both places.
        target.mSearchView = null;
        target.mSearchIcon = null;
        target.mLayoutEditFrame = null;
        target.mHorizontalScrollView = null;
        target.mSelectContainer = null;
        target.mTvLabel = null;
        target.mRecyclerFriends = null;
        target.mTvIndexShow = null;
        target.mIndex = null;
        target.mEmptyLayout = null;
    }
}
