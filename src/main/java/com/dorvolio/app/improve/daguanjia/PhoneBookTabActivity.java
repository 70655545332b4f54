/*
 * Shows PhoneBookFragment as the single page of a BaseViewPagerActivity, with the title from
 * R.string.phone_book. start opens it for a result carrying the tab in the "type" extra, which
 * initBundle reads back. The tab strip is hidden, and onSegmentSelected from the title bar moves
 * the pager instead. refresh passes through to the fragment currently on screen. The add label
 * only posts an ActionEvent tagged "phoneBook" on the default EventBus, leaving the action to a
 * subscriber.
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
 * 通讯录
 */
public class PhoneBookTabActivity extends BaseViewPagerActivity implements Refreshable, SegmentedView.OnSegmentSelectedListener {

    private String tabType = "";
    private String pendingTab;

    /**
     * 供外调用
     */
    public static void start(Activity activity, String tab, int requestCode) {
        // startActivityForResult makes the caller's onActivityResult receive requestCode when this
        // screen closes.
        Intent intent = new Intent(activity, PhoneBookTabActivity.class);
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
    public void onResume() {
        super.onResume();
        // pendingTab is parsed as a decimal page index and cleared, so it is applied on one resume
        // only.
        if (!TextUtils.isEmpty(pendingTab)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTab));
            pendingTab = null;
        }
    }

    @Override
    public void refresh() {
        // refresh can arrive before the pager is built or while no fragment is current; both cases
        // return without doing anything.
        if (mBaseViewPager == null) {
            return;
        }
        PagerAdapter adapter = (PagerAdapter) mBaseViewPager.getAdapter();
        Fragment fragment = adapter.getCurrentFragment();
        if (fragment == null) {
            return;
        }
        // RefreshableFragment wins over BaseListFragment when a fragment is both.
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
                new PageInfo("通讯录", PhoneBookFragment.class, myBundle)
        };
    }

    @Override
    public void onSegmentSelected(int index, String title) {
        // The segment index is used directly as the pager index, so segments must follow page
        // order.
        mBaseViewPager.setCurrentItem(index);
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ActionEvent("phoneBook"));
            }
        };
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.menu_add;
    }

    @Override
    protected int getTitleRes() {
        return R.string.phone_book;
    }

}
