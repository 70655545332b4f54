/*
 * Hosts the bottom TabLayout and a container where one fragment per tab is shown, keeping pages
 * already opened hidden rather than destroyed. Each addTab call in initWidget pairs a title with a
 * page class at the same index in tabPages, so a tab's position is also its page index and part of
 * its fragment tag. Selection, from a touch or from a TabSwitchEvent on EventBus, goes through
 * onTabSelected to showTab. At start it also asks the server for a newer version, and it forwards
 * plain activity results to all nested fragments.
 */
package com.dorvolio.app.improve.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.DaguanjiaFragment;
import com.dorvolio.app.improve.daguanjia.DaguanjiaTabFragment;
import com.dorvolio.app.improve.daguanjia.SearchFragment;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.main.tabs.MainTabsFragment;
import com.dorvolio.app.improve.main.update.UpdateActivity;
import com.dorvolio.app.improve.main.update.Version;
import com.dorvolio.app.improve.user.fragments.UserInfoFragment;
import com.dorvolio.app.improve.utils.DeviceInfoUtil;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：底部标签切换首页及各功能页。
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Page classes indexed by tab position; a page is instantiated only when its tab is first
     * shown.
     */
    private final List<Class<? extends Fragment>> tabPages = new ArrayList<>();
    private TabLayout mTabBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabBar = findViewById(R.id.main_tab_bar);
        // The order of these calls fixes each tab's position, 0 being MainTabsFragment and 4
        // DaguanjiaTabFragment, which is what TabSwitchEvent values refer to.
        addTab(R.string.main_tab_home, MainTabsFragment.class);
        addTab(R.string.phone_book, SearchFragment.class);
        addTab(R.string.daoguan, DaguanjiaFragment.class);
        addTab(R.string.main_tab_me, UserInfoFragment.class);
        addTab(R.string.audit_title, DaguanjiaTabFragment.class);
        // Attached after the tabs are added, so page 0 is created by the direct showTab call below
        // rather than by a selection callback.
        mTabBar.addOnTabSelectedListener(this);
        showTab(0);
        // Registered only once mTabBar and its tabs exist, since onTabSwitch reads them.
        EventBus.getDefault().register(this);
        checkUpdate();
    }

    /**
     * 服务器的版本比本应用新时提示更新
     */
    private void checkUpdate() {
        ApiRequests.checkUpdate(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<Version> result = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<Version>>() {
                }.getType());
                // Only a higher server versionCode opens UpdateActivity; an equal or lower code, a
                // not-ok reply or a network error shows nothing.
                if (result.isOk() && result.getResult().getVersionCode() > DeviceInfoUtil.getVersionCode()) {
                    UpdateActivity.show(MainActivity.this, result.getResult());
                }
            }
        });
    }

    private void addTab(int title, Class<? extends Fragment> page) {
        // Page class and tab are appended together, keeping tabPages index equal to tab position.
        tabPages.add(page);
        mTabBar.addTab(mTabBar.newTab().setText(title));
    }

    /**
     * 显示第 index 个标签页，其余隐藏；页面在第一次显示时创建。
     */
    private void showTab(int index) {
        // Example: showTab(2) when only tab0 exists hides tab0, creates and adds the third page
        // with tag "tab2", and leaves tabs 1, 3 and 4 uncreated.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabPages.size(); i++) {
            Fragment page = manager.findFragmentByTag("tab" + i);
            if (i == index && page == null) {
                transaction.add(R.id.main_container, Fragment.instantiate(this, tabPages.get(i).getName()), "tab" + i);
            } else if (i == index) {
                transaction.show(page);
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        // commitNow runs the transaction at once, so the next showTab finds the added fragment by
        // its tag and never adds a second copy.
        transaction.commitNow();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitch(TabSwitchEvent event) {
        // The text is a decimal position, e.g. "2" selects the third tab; an out-of-range position
        // gives null and is ignored. Selecting the current tab again only reaches onTabReselected,
        // which does nothing.
        TabLayout.Tab tab = mTabBar.getTabAt(Integer.parseInt(event.getTab()));
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 页面用 getActivity() 启动的界面，其结果交给各页面及其子页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a fragment's index in the upper 16 bits of requests the
        // fragment starts itself and super already routes those; only codes with zero upper bits,
        // such as 1 from FeedBackActivity.show(getActivity(), 1), are passed on here, while
        // 0x10001 is not.
        if ((requestCode >> 16) == 0) {
            dispatchResult(getSupportFragmentManager().getFragments(), requestCode, resultCode, data);
        }
    }

    /**
     * Walks the fragment tree depth first, giving each added fragment the result before its
     * children; a fragment not added is skipped together with its children.
     */
    private static void dispatchResult(List<Fragment> fragments, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                dispatchResult(fragment.getChildFragmentManager().getFragments(), requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
