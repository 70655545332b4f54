/*
 * Base for a fragment that shows a title bar above tabs backed by a ViewPager. initView configures
 * the title bar from the overridable resource and listener hooks, whose defaults return 0 or null.
 * It then builds the pager from getPages and links the tab strip to it. Each page fragment is
 * created by class name with its own arguments. The pager reports the front page to the title
 * bar's nav title and keeps it for getCurrentFragment.
 */
package com.dorvolio.app.improve.base.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 带标题栏和标签页的 Fragment 基类，钩子与 BaseTitleActivity 同名。
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected TitleBar titleBar;
    protected TabLayout mTabNav;
    protected ViewPager mBaseViewPager;

    /**
     * Called once, in initView. The returned array fixes the tab count, titles and page classes
     * for the life of the pager.
     */
    protected abstract TabInfo[] getPages();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    protected int getTitleRes() {
        return 0;
    }

    protected int getLeftIconRes() {
        return 0;
    }

    protected int getRightIconRes() {
        return 0;
    }

    protected int getRightLabelRes() {
        return 0;
    }

    protected View.OnClickListener getLeftIconClickListener() {
        return null;
    }

    protected View.OnClickListener getRightIconClickListener() {
        return null;
    }

    protected View.OnClickListener getRightLabelClickListener() {
        return null;
    }

    @Override
    protected void initView(View root) {
        // The super call runs first, so the base class setup comes before the title bar and pager
        // are looked up in root.
        super.initView(root);
        titleBar = root.findViewById(R.id.title_bar);
        titleBar.setTitle(getTitleRes());
        // The subtitle and the second right icon are always passed 0, and there is no hook to
        // change them.
        titleBar.setSubTitle(0);
        titleBar.setLeftIcon(getLeftIconRes());
        titleBar.setRightIcon(getRightIconRes());
        titleBar.setRightIcon2(0);
        titleBar.setRightLabel(getRightLabelRes());
        titleBar.setLeftIconOnClickListener(getLeftIconClickListener());
        titleBar.setRightIconOnClickListener(getRightIconClickListener());
        titleBar.setRightLabelOnClickListener(getRightLabelClickListener());
        mTabNav = root.findViewById(R.id.tab_nav);
        mBaseViewPager = root.findViewById(R.id.base_viewpage);
        // Pages are children of this fragment through getChildFragmentManager, so their lifecycle
        // follows this fragment rather than the activity.
        mBaseViewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), getPages()));
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        mTabNav.setupWithViewPager(mBaseViewPager);
    }

    /**
     * The tab pages register with EventBus in onStart, which refuses a subscriber without a
     * subscribing method; tab switches themselves are done by MainActivity.
     */
    @Subscribe
    public void onTabSwitch(TabSwitchEvent event) {
    }

    /**
     * One tab: the title shown on the tab, the Fragment class to create and the arguments that
     * fragment receives.
     */
    public static class TabInfo {
        private final String title;
        private final Class<?> clazz;
        private final Bundle args;

        public TabInfo(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * An inner, non-static class, because getItem uses getActivity and setPrimaryItem uses
     * titleBar from the enclosing fragment.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private final TabInfo[] tabs;
        private Fragment currentFragment;

        public PagerAdapter(FragmentManager fm, TabInfo[] tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // so each TabInfo's class is instantiated once with its args and then reused.
            return Fragment.instantiate(getActivity(), tabs[position].clazz.getName(), tabs[position].args);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // setPrimaryItem also runs on layout passes, not only on page changes, so
            // currentFragment and the nav title selection stay in step with the visible page.
            currentFragment = (Fragment) object;
            titleBar.getNavTitle().setSelectedPosition(position);
        }

        public Fragment getCurrentFragment() {
            // Null until the pager has set a primary item.
            return currentFragment;
        }
    }
}
