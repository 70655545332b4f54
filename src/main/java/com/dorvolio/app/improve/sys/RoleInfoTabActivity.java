/*
 * Hosts a single-page pager that shows role permission details for the role type passed in at
 * launch. start() puts the type into the intent, initBundle() reads it back, and getPageInfos()
 * hands it to the one RoleInfoFragment page. The tab strip is hidden, so paging is driven by the
 * title bar's segment listener and by a pending position applied on resume. Only the user with id
 * 1 gets a right-hand label, and its click is broadcast over EventBus as an "roleInfo" ActionEvent
 * rather than handled here.
 */
package com.dorvolio.app.improve.sys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.activities.BaseViewPagerActivity;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import org.greenrobot.eventbus.EventBus;

public class RoleInfoTabActivity extends BaseViewPagerActivity implements Refreshable, SegmentedView.OnSegmentSelectedListener {
    /**
     * Launched for a result, so the caller's onActivityResult receives requestCode when this
     * screen finishes.
     */
    public static void start(Activity context, String type, int requestCode) {
        Intent intent = new Intent(context, RoleInfoTabActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    private String pendingPosition;
    /**
     * Starts as an empty string but is replaced by whatever the bundle holds, which is null if no
     * "type" extra was given.
     */
    private String type = "";

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getString("type");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleBar.setTitle("角色权限说明");
        // The tab strip is hidden because there is only one page; segment selection in the title
        // bar drives the pager instead.
        mTabNav.setVisibility(View.GONE);
        titleBar.setNavTitleOnItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied once and then cleared, so later resumes do not jump the pager again. The value
        // must be a decimal integer, or parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(pendingPosition)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingPosition));
            pendingPosition = null;
        }
    }

    @Override
    public void refresh() {
        if (mBaseViewPager != null) {
            final BaseViewPagerActivity.PagerAdapter adapter = ((BaseViewPagerActivity.PagerAdapter) mBaseViewPager.getAdapter());
            final Fragment fragment = adapter.getCurrentFragment();
            if (fragment != null) {
                // RefreshableFragment is checked first, so a fragment that is both kinds is
                // refreshed only through that path. Other fragment types are ignored.
                if (fragment instanceof RefreshableFragment) {
                    ((RefreshableFragment) fragment).refresh();
                } else if (fragment instanceof BaseListFragment){
                    ((BaseListFragment)fragment).refresh();
                }
            }
        }
    }

    @Override
    protected BaseViewPagerActivity.PageInfo[] getPageInfos() {
        Bundle bundle = new Bundle();
        // The same type string given to start() is forwarded to the page fragment through its
        // arguments.
        bundle.putString("type", type);
        return new BaseViewPagerActivity.PageInfo[]{
                new BaseViewPagerActivity.PageInfo("权限说明", RoleInfoFragment.class, bundle),
        };
    }

    @Override
    public void onSegmentSelected(int position, String title) {
        mBaseViewPager.setCurrentItem(position);
    }

    @Override
    protected int getRightLabelRes() {
        // For example, a user whose id is 1 gets the add_role label, while any other id returns 0,
        // which means no label.
        if (AccountManager.getCurrentUser().getId() == 1L) {
            return R.string.add_role;
        } else {
            return 0;
        }
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted to the default EventBus, so only subscribers registered
                // there with a handler for ActionEvent react to the click.
                EventBus.getDefault().post(new ActionEvent("roleInfo"));
            }
        };
    }
}
