/*
 * Shows two pages in a view pager: a department list and an employee list. The pager's own tab
 * strip is hidden, and a segmented control in the title bar switches pages instead. currentTab
 * records the last segment chosen, and the right-label button uses it to post an ActionEvent
 * tagged "department" or "employee" on EventBus. refresh passes the call on to whichever fragment
 * is visible.
 */
package com.dorvolio.app.improve.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.base.activities.BaseViewPagerActivity;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import org.greenrobot.eventbus.EventBus;

public class DepartmentTabActivity  extends BaseViewPagerActivity implements Refreshable, SegmentedView.OnSegmentSelectedListener {
    /**
     * Starts at 0 to match the first page and changes only in onSegmentSelected.
     */
    private int currentTab = 0;
    private String pendingPage;



    private String type = "";
    /**
     * Opened with startActivityForResult, so the caller receives the result under requestCode; the
     * type extra is read back in initBundle.
     */
    public static void start(Activity activity, String type, int requestCode) {
        Intent intent = new Intent(activity, DepartmentTabActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Overwrites the "" default, and becomes null if the caller put no "type" extra.
        this.type = bundle.getString("type");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The two titles are in the same order as the pages in getPageInfos, so a segment's
        // position is also a page index.
        titleBar.setNavTitle("部门管理", "员工管理");
        titleBar.setSubTitle(" ");
        // With the tab strip hidden, the title-bar segments are the only page switcher this screen
        // adds.
        mTabNav.setVisibility(View.GONE);
        // Registering this activity routes segment taps to onSegmentSelected.
        titleBar.setNavTitleOnItemSelectedListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Integer.parseInt throws on a non-numeric value; the field is cleared afterwards so the
        // saved page is applied only on the first resume.
        if (!TextUtils.isEmpty(pendingPage)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingPage));
            pendingPage = null;
        }
    }

    @Override
    public void refresh() {
        // Guards against a call made before the pager exists.
        if (mBaseViewPager != null) {
            BaseViewPagerActivity.PagerAdapter adapter = (BaseViewPagerActivity.PagerAdapter) mBaseViewPager.getAdapter();
            Fragment fragment = adapter.getCurrentFragment();
            if (fragment != null) {
                // RefreshableFragment is checked first, so a fragment of both types is refreshed
                // once, and a fragment of any other type is left alone.
                if (fragment instanceof RefreshableFragment) {
                    RefreshableFragment refreshFragment = (RefreshableFragment) fragment;
                    refreshFragment.refresh();
                } else if (fragment instanceof BaseListFragment) {
                    BaseListFragment refreshFragment = (BaseListFragment) fragment;
                    refreshFragment.refresh();
                }
            }
        }
    }

    @Override
    protected PageInfo[] getPageInfos() {
        // Each page gets its own bundle: "my" goes to the department list and "free" to the
        // employee page.
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "my");

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "free");
        return new PageInfo[]{
                new PageInfo("组织管理", DepartmentListFragment.class, bundle1),
                new PageInfo("员工管理", EmployeeFragment.class, bundle2)};
    }

    @Override
    public void onSegmentSelected(int position, String menuTitle) {
        // Keeps the pager and currentTab in step so the button acts on the page the user picked.
        mBaseViewPager.setCurrentItem(position);
        currentTab = position;

    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the event tells the visible page which kind of item to act on
                if (currentTab == 0) {
                    EventBus.getDefault().post(new ActionEvent("department"));
                } else if (currentTab == 1) {
                    EventBus.getDefault().post(new ActionEvent("employee"));
                }
            }
        };
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_activity_main;
    }

    @Override
    protected int getRightLabelRes() {
        // The button shows the refresh label, but its click posts an event through the listener
        // above rather than calling refresh().
        return R.string.refresh;
    }
}
