/*
 * Hosts the organization management screen as a single-page view pager for one mobile number,
 * started for a result by another activity. start puts the mobile into the intent, initBundle
 * reads it back, and getPageInfos hands it to the company list fragment as an argument. The tab
 * strip is hidden, and the header's add label posts a "company" action event, which the list
 * fragment answers by opening its create dialog.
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

public class CompanyTabActivity extends BaseViewPagerActivity
        implements Refreshable, SegmentedView.OnSegmentSelectedListener {
    private String pendingPage;
    private String mobile =  "" ;

    /**
     * The calling activity receives a result under requestCode when this activity finishes.
     */
    public static void start(Activity sourceActivity, String mobile, int requestCode) {
        Intent intent = new Intent(sourceActivity, CompanyTabActivity.class);
        intent.putExtra("mobile", mobile);
        sourceActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Replaces the empty default; if the intent carries no mobile extra, this becomes null.
        mobile = bundle.getString("mobile");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabNav.setVisibility(View.GONE);
        titleBar.setNavTitleOnItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingPage holds a page index as text; it is applied once on resume and then cleared,
        // so later resumes keep the user's current page.
        if (!TextUtils.isEmpty(pendingPage)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingPage));
            pendingPage = null;
        }
    }

    @Override
    public void refresh() {
        // Forwards the refresh to whichever page fragment is current; the RefreshableFragment
        // check comes first, so a fragment of both types is refreshed through that interface.
        if (mBaseViewPager != null) {
            BaseViewPagerActivity.PagerAdapter adapter = (BaseViewPagerActivity.PagerAdapter) mBaseViewPager.getAdapter();
            Fragment fragment = adapter.getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof RefreshableFragment) {
                    ((RefreshableFragment) fragment).refresh();
                } else if (fragment instanceof BaseListFragment) {
                    ((BaseListFragment) fragment).refresh();
                }
            }
        }
    }

    @Override
    protected PageInfo[] getPageInfos() {
        Bundle organizationBundle = new Bundle();

        organizationBundle.putString("mobile", mobile);
        Bundle bundle = new Bundle();
        bundle.putString("type", "free");
        return new PageInfo[]{
                new PageInfo("组织管理", CompanyFragment.class, organizationBundle)
        };
    }

    @Override
    public void onSegmentSelected(int position, String content) {
        // Selecting a title segment moves the pager to the page at the same position.
        mBaseViewPager.setCurrentItem(position);
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_title_organization;
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.text_header_add;
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ActionEvent("company"));
            }
        };
    }
}
