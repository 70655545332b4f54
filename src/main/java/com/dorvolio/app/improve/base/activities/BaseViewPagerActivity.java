/*
 * Base activity for tabbed pages. Subclasses return a PageInfo array, and the adapter builds one
 * fragment per entry from its class name and arguments. The TabLayout takes its tab labels from
 * the entries' titles. The starting page is read once from the stored "page" int, which is then
 * reset to 0. While the user pages, setPrimaryItem keeps the title bar's nav title on the same
 * position.
 */
package com.dorvolio.app.improve.base.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;

/**
 * ViewPage基类
 */

public abstract class BaseViewPagerActivity extends BaseTitleActivity {

    /**
     * Filled by BaseViewPagerActivity_ViewBinding, so these fields cannot be private.
     */
    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;   // 页面标签
    @BindView(R.id.base_viewpage)
    protected ViewPager mBaseViewPager;   // 页面 主要内容

    protected abstract PageInfo[] getPageInfos();

    // 读取保存的页码后将其重置为 0
    private int getSavedPage() {
        // Example: a stored 2 is returned and replaced by 0, so the next call returns 0 unless
        // "page" is written again.
        int page = ToastUtils.getInt("page", 0);
        ToastUtils.putInt("page", 0);
        return page;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),
                getPageInfos());
        mBaseViewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTabNav.setupWithViewPager(mBaseViewPager);
        // An index past the last page is left for ViewPager to clamp.
        mBaseViewPager.setCurrentItem(getSavedPage(), true);
    }

    public static class PageInfo {
        private String title;
        private Class<?> clazz;
        private Bundle args;

        public PageInfo(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_view_page;
    }

    /**
     * Lets the inner adapter reach the activity, since this there refers to the adapter.
     */
    private Activity getActivity() {
        return this;
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        private PageInfo[] pageInfos;

        public PagerAdapter(FragmentManager fm, PageInfo[] pageInfos) {
            super(fm);
            this.pageInfos = pageInfos;
        }

        private Fragment currentFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
                // The nav title may be absent, so it is checked before the position is synced.
                if (titleBar.getNavTitle() != null) {
                    titleBar.getNavTitle().setSelectedPosition(position);
                }
            }
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }


        @Override
        public Fragment getItem(int position) {
            PageInfo pageInfo = pageInfos[position];
            // The class must be a Fragment with a public no-argument constructor; args becomes its
            // arguments bundle.
            return Fragment.instantiate(getActivity(), pageInfo.clazz.getName(), pageInfo.args);
        }

        @Override
        public int getCount() {
            // getPageInfos must not return null, or this throws.
            return pageInfos.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every item as changed, so notifyDataSetChanged makes the pager rebuild pages
            // instead of keeping them.
            return POSITION_NONE;
        }
    }
}
