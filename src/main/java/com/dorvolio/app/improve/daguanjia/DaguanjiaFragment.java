/*
 * Shows a view-pager screen with one tab, which hosts CarApplyFragment. Its own tab strip is
 * hidden, so the title bar's segmented control picks the page. Title-bar clicks are posted as
 * EventBus events, and the fragment listens to EventBus only between onStart and onStop. While
 * listening, it handles BuyPointCountEvent by showing a "+n" badge for the rise since the last
 * count stored on the same date, keeping that date and count through ToastUtils. refresh() is
 * forwarded to whichever page is current.
 */
package com.dorvolio.app.improve.daguanjia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.BaseViewPagerFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.BuyPointCountEvent;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 达管家
 */
public class DaguanjiaFragment extends BaseViewPagerFragment implements Refreshable, SegmentedView.OnSegmentSelectedListener {
    /**
     * Tab index held as a string and applied on the next onResume; it must parse as an int or
     * parseInt throws.
     */
    private String pendingTabIndex;
    private Badge buyPointTip;

    @Override
    protected int getTitleRes() {
        return R.string.daoguan;
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.daguanjia_car;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mTabNav.setVisibility(View.GONE);
        // Segment selections come back through onSegmentSelected, which takes the place of the
        // hidden tab strip.
        titleBar.setNavTitleOnItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the index after use makes the jump happen once, so later resumes keep the page
        // the user chose.
        if (!TextUtils.isEmpty(pendingTabIndex)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTabIndex));
            pendingTabIndex = null;
        }
    }


    /**
     * 刷新在前台显示的Fragment
     */
    @Override
    public void refresh() {
        if (mBaseViewPager != null) {
            PagerAdapter adapter = (PagerAdapter) mBaseViewPager.getAdapter();
            Fragment currtnFragment = adapter.getCurrentFragment();
            // With no current page there is nothing to refresh. RefreshableFragment is checked
            // before BaseListFragment, and any other page type is ignored.
            if (currtnFragment == null) return;
            if (currtnFragment instanceof RefreshableFragment) {
                ((RefreshableFragment) currtnFragment).refresh();
            } else if (currtnFragment instanceof BaseListFragment) {
                ((BaseListFragment) currtnFragment).refresh();
            }
        }
    }

    @Override
    protected TabInfo[] getPages() {
        // Of the bundles built here only arg1 (scope all, dateType today) is handed to a page.
        Bundle arg1 = new Bundle();
        arg1.putString("scope", "all");
        arg1.putString("dateType", "today");
        Bundle arg2 = new Bundle();
        arg2.putString("scope", "all");
        arg2.putString("dateType", "lastDay");
        Bundle arg3 = new Bundle();
        arg3.putString("scope", "rateTop");
        return new TabInfo[]{
                new TabInfo(getString(R.string.daoguan), CarApplyFragment.class, arg1)
        };
    }

    @Override
    protected View.OnClickListener getRightIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TabSwitchEvent("3", "1"));
            }
        };
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ActionEvent("car"));
            }
        };
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an already registered subscriber registers again, so the check
        // avoids that on repeated onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so badge events only arrive while the fragment
        // is started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes badge views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyPointCountChanged(BuyPointCountEvent event) {
        int buyPointCount = event.getCount();
        Log.d("dorvolio", "接收到的买卖点数量是： " + buyPointCount);
        if (buyPointCount == 0) {
            getBuyPointTip().hide(true);
        } else {
            String dateKey = "buyPointCountDate";
            String countKey = "buyPointCount";
            int currentDate = cn.a.a.d.c_2.c();
            int savedDate = ToastUtils.getInt(dateKey, 0);
            int pointAdd = buyPointCount;
            // The first event with a new date stores that date and shows the full count. On the
            // same date only the rise over the stored count is shown: a stored 5 and a new 8 give
            // "+3", and equal counts hide the badge.
            if (currentDate != savedDate) {
                ToastUtils.putInt(dateKey, currentDate);
            } else {
                pointAdd -= ToastUtils.getInt(countKey, 0);
            }
            if (pointAdd == 0) {
                getBuyPointTip().hide(true);
            } else
                getBuyPointTip().setBadgeText("+" + pointAdd)
                        .setBadgeGravity(Gravity.TOP | Gravity.START)
                        .setGravityOffset(48.0F, -2.0F, true)
                        .setShowShadow(true);
            // The latest count becomes the baseline for the next event with the same date.
            ToastUtils.putInt(countKey, buyPointCount);
        }
    }

    private Badge getBuyPointTip() {
        // Created on first use and bound to the title bar's segmented layout, so it needs an
        // attached activity and a title bar already set up by initView.
        if (buyPointTip == null) {
            buyPointTip = new QBadgeView(getActivity())
                    .bindTarget(titleBar.getSegmentedLayout());
        }
        return buyPointTip;
    }

    @Override
    public void onSegmentSelected(int index, String data) {
        // The segment index is used directly as the pager page, so segment order must match the
        // order of getPages.
        mBaseViewPager.setCurrentItem(index);

    }

}
