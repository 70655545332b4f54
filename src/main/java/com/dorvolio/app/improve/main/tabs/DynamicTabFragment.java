/*
 * Shows channel pages in a ViewPager with tabs, where mActive lists indexes into the channels
 * string array in display order. The order is read from the value stored under DYNAMIC_TABS,
 * defaulting to "0,1,2", and written back after the user edits it in the TabPickerView. The
 * adapter then rebuilds every page from the new list.
 */
package com.dorvolio.app.improve.main.tabs;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.daguanjia.PhoneBookFragment;
import com.dorvolio.app.improve.detail.general.EventListFragment;
import com.dorvolio.app.improve.tweet.fragments.TweetFragment;
import com.dorvolio.app.improve.widget.TabPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的频道：动态、活动、通讯录；箭头打开频道选择，可勾选和排序，选择保存在 DYNAMIC_TABS
 */
public class DynamicTabFragment extends BaseFragment {

    TabLayout mLayoutTab;
    TabPickerView mViewTabPicker;
    ViewPager mViewPager;
    ImageView mViewArrowDown;

    /**
     * Channel indexes in tab order, e.g. [2, 0] shows the third channel then the first; the same
     * index picks both the title and the page built by channel().
     */
    private final List<Integer> mActive = new ArrayList<>();
    private String[] mTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mTitles = getResources().getStringArray(R.array.channels);
        // Stored as comma separated indexes, so "2,0" becomes [2, 0].
        for (String index : ToastUtils.getString("DYNAMIC_TABS", "0,1,2").split(",")) {
            mActive.add(Integer.valueOf(index));
        }
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return channel(mActive.get(position));
            }

            @Override
            public int getCount() {
                return mActive.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[mActive.get(position)];
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every existing page be dropped and recreated on
                // notifyDataSetChanged, so a new order or set of channels replaces the old pages
                // instead of leaving them at stale positions.
                return PagerAdapter.POSITION_NONE;
            }
        });
        // Tabs are built from the adapter's page titles and follow its later data changes.
        mLayoutTab.setupWithViewPager(mViewPager);
    }

    private Fragment channel(int index) {
        switch (index) {
            case 0:
                return TweetFragment.newInstance(null);
            case 1:
                return EventListFragment.newInstance(null);
            // Any index other than 0 or 1 opens PhoneBookFragment with type "my".
            default:
                Bundle args = new Bundle();
                args.putString("type", "my");
                return Fragment.instantiate(getContext(), PhoneBookFragment.class.getName(), args);
        }
    }

    /**
     * 打开频道选择；再点一次按所选频道和顺序重建标签（至少留一个）
     */
    void onClickArrow() {
        if (mViewTabPicker.getVisibility() != View.VISIBLE) {
            // Seeded with every title and the current selection and order.
            mViewTabPicker.setup(mTitles, mActive);
            mViewTabPicker.setVisibility(View.VISIBLE);
            mViewArrowDown.setSelected(true);
            return;
        }
        mViewTabPicker.setVisibility(View.GONE);
        mViewArrowDown.setSelected(false);
        List<Integer> active = mViewTabPicker.getActive();
        // An empty choice is discarded: the picker closes, but the tabs and the stored value stay
        // as they were.
        if (active.isEmpty()) {
            return;
        }
        mActive.clear();
        mActive.addAll(active);
        // Saved as e.g. "2,0" before the adapter refresh, so the next initView restores the same
        // order.
        ToastUtils.putString("DYNAMIC_TABS", TextUtils.join(",", mActive));
        mViewPager.getAdapter().notifyDataSetChanged();
    }
}
