/*
 * Hosts the contact list in a view pager under a title bar that carries a search box. Every submit
 * or text change in the box is posted as a ValueHolder on the EventBus, which PhoneBookFragment
 * takes as its search keyword. getPages returns a single tab, and refresh forwards to whichever
 * page is current. The fragment receives events between onStart and onStop.
 */
package com.dorvolio.app.improve.daguanjia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.BaseViewPagerFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.daguanjia.model.ValueHolder;
import com.dorvolio.app.improve.widget.SegmentedView;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import q.rorbin.badgeview.Badge;

/**
 * 搜索页，包含搜索框以及搜索结果区域
 */

public class SearchFragment extends BaseViewPagerFragment implements Refreshable,SegmentedView.OnSegmentSelectedListener {
    /**
     * A page index kept as a string. onResume parses it, switches to that page and clears it, so
     * each value applies once.
     */
    private String pendingTab;
    private Badge helper;

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The tab strip is hidden, and pages are switched through the title bar's segments in
        // onSegmentSelected.
        mTabNav.setVisibility(View.GONE);

        titleBar.setNavTitleOnItemSelectedListener(this);

        titleBar.getSearchView().setVisibility(View.VISIBLE);
        titleBar.getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //当点击“放大镜”icon或者软键盘的“搜索”按钮时，会触发该方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is cleared before posting the query. Returning true marks the submit as
                // handled by this listener.
                titleBar.getSearchView().clearFocus();
                EventBus.getDefault().post(new ValueHolder(query));
                return true;
            }

            //输入内容变化时触发
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change is posted, so the list follows the typing. Clearing the box posts
                // "" and resets the keyword. Returning false leaves the SearchView's default
                // handling in place.
                if (TextUtils.isEmpty(newText)) {
                    EventBus.getDefault().post(new ValueHolder(""));
                } else {
                    EventBus.getDefault().post(new ValueHolder(newText));
                }
                return false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingTab)) {
            // The stored string must parse as an integer page index.
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTab));
            pendingTab = null;
        }
    }

    @Override
    public void refresh() {
        // The pager is null before initView runs, and then there is nothing to refresh.
        if (mBaseViewPager == null) {
            return;
        }
        PagerAdapter pagerAdapter = (PagerAdapter) mBaseViewPager.getAdapter();
        // RefreshableFragment is tried before BaseListFragment. PhoneBookFragment reaches the
        // second branch.
        Fragment fragment = pagerAdapter.getCurrentFragment();

        if (fragment != null) {
            if (fragment instanceof RefreshableFragment) {
                ((RefreshableFragment) fragment).refresh();
            } else if (fragment instanceof BaseListFragment) {
                ((BaseListFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected TabInfo[] getPages() {
        Bundle arg1 = new Bundle();
        arg1.putString("scope", "all");
        arg1.putString("dateType", "today");

        Bundle arg2 = new Bundle();
        arg2.putString("scope", "all");
        arg2.putString("dateType", "lastDay");

        Bundle arg3 = new Bundle();
        arg3.putString("scope", "rateTop");
        // The single page is PhoneBookFragment, created with arg1 as its arguments.
        return new TabInfo[] {new TabInfo(getString(R.string.phone_book), PhoneBookFragment.class, arg1)};
    }

    @Override
    protected int getTitleRes() {
        return R.string.phone_book;
    }

    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected View.OnClickListener getRightIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a TabSwitchEvent carrying "3" and "1".
                EventBus.getDefault().post(new TabSwitchEvent("3", "1"));
            }
        };
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the search field is shown, its text is cleared first, which fires
                // onQueryTextChange with "" and resets the keyword. Reflection then runs the
                // SearchView's own close-button handler. Any reflection error is printed and
                // ignored.
                if (titleBar.getSearchAutoComplete().isShown()) {
                    try {
                        titleBar.getSearchAutoComplete().setText("");
                        Method method = titleBar.getSearchView().getClass().getDeclaredMethod("onCloseClicked");
                        method.setAccessible(true);
                        method.invoke(titleBar.getSearchView());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with registration in onStart.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 标题导航的监听回调
     */
    @Override
    public void onSegmentSelected(int index, String content) {
        // The segment index is used directly as the pager page index.
        mBaseViewPager.setCurrentItem(index);
    }
}
