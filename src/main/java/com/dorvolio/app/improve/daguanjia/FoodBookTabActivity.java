/*
 * Shows FoodBookFragment as the only page of a BaseViewPagerActivity. start launches it for a
 * result with the tab in the "type" extra, which initBundle reads back. initWidget hides the tab
 * strip so that pages are chosen through the title bar's segment callback, and refresh forwards to
 * whichever fragment the pager currently shows. The right-hand label opens nothing itself: a click
 * posts an ActionEvent tagged "foodBook" on the default EventBus for a subscriber to act on.
 */
package com.dorvolio.app.improve.daguanjia;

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

/**
 * 加餐申请 列表
 */
public class FoodBookTabActivity extends BaseViewPagerActivity implements Refreshable, SegmentedView.OnSegmentSelectedListener {

    private String tabType = "";
    private String pendingTab;

    /**
     * 供外调用
     */
    public static void start(Activity activity, String tab, int requestCode) {
        // startActivityForResult lets the caller's onActivityResult receive requestCode when this
        // activity finishes.
        Intent intent = new Intent(activity, FoodBookTabActivity.class);
        intent.putExtra("type", tab);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        tabType = bundle.getString("type");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabNav.setVisibility(View.GONE);
        titleBar.setNavTitleOnItemSelectedListener(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.foodbook_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingTab must hold a decimal page index. It is cleared after use so that later resumes
        // do not jump back to that page.
        if (!TextUtils.isEmpty(pendingTab)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTab));
            pendingTab = null;
        }
    }

    @Override
    public void refresh() {
        // The pager may not exist yet when refresh is called, and the adapter may have no current
        // fragment; in both cases nothing happens.
        if (mBaseViewPager == null) {
            return;
        }
        PagerAdapter adapter = (PagerAdapter) mBaseViewPager.getAdapter();
        Fragment fragment = adapter.getCurrentFragment();
        if (fragment == null) {
            return;
        }
        // RefreshableFragment is tested first, so a fragment that is of both types gets only that
        // refresh.
        if (fragment instanceof RefreshableFragment) {
            ((RefreshableFragment) fragment).refresh();
        } else if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).refresh();
        }
    }

    @Override
    protected PageInfo[] getPageInfos() {
        Bundle myBundle = new Bundle();
        myBundle.putString("type", "my");
        Bundle collectBundle = new Bundle();
        collectBundle.putString("type", "free");
        return new PageInfo[]{
                new PageInfo("加餐申请", FoodBookFragment.class, myBundle)
        };
    }

    @Override
    public void onSegmentSelected(int index, String title) {
        // The segment index is passed straight to the pager, so segments must be in the same order
        // as the pages.
        mBaseViewPager.setCurrentItem(index);
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ActionEvent("foodBook"));
            }
        };
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.menu_add;
    }

}
