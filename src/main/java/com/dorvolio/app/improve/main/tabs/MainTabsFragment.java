/*
 * Hosts a view pager with a single HomeFragment page under the main title. It hides the tab strip
 * and switches pages through the title bar's segment control instead. Refresh requests go to
 * whichever page is current, and a pending page number is applied on the next resume. The fragment
 * is registered on the default EventBus only between onStart and onStop, and its right icon and
 * right label post events to that bus.
 */
package com.dorvolio.app.improve.main.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.BaseViewPagerFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import org.greenrobot.eventbus.EventBus;

import bubble.tip.widget.BubbleTip;

public class MainTabsFragment extends BaseViewPagerFragment implements Refreshable, SegmentedView.OnSegmentSelectedListener {
  private BubbleTip navigationHelper;
  /**
   * Holds a page number as text and is read in onResume. It must parse as an integer or parseInt
   * throws; for example "0" selects the first page.
   */
  private String pendingTabIndex;

  @Override
  protected int getTitleRes() {
    return R.string.main_title;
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
  protected void initView(View fragmentView) {
    super.initView(fragmentView);
    // With the tab strip hidden, pages change only through the title bar, whose selections reach
    // onSegmentSelected through the listener set next.
    mTabNav.setVisibility(View.GONE);
    titleBar.setNavTitleOnItemSelectedListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Jump to a pending tab index, if one was set
    if (!TextUtils.isEmpty(pendingTabIndex)) {
      mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTabIndex));
      // Cleared after use so that later resumes don't jump to the same page again.
      pendingTabIndex = null;
    }
  }

  @Override
  public void refresh() {
    // Before the view is created there is no pager, so a refresh does nothing.
    if (mBaseViewPager != null) {
      // Assumes the pager's adapter is PagerAdapter. A page that is a RefreshableFragment is
      // refreshed through that type first, so it is never refreshed twice, and a page of any other
      // type is ignored.
      Fragment fragment = ((PagerAdapter) mBaseViewPager.getAdapter()).getCurrentFragment();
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
  protected TabInfo[] getPages() {
    // HomeFragment receives an empty Bundle as its arguments.
    Bundle args = new Bundle();
    return new TabInfo[]{
        new TabInfo(getString(R.string.main_tab_home), HomeFragment.class, args)
    };

  }

  @Override
  protected View.OnClickListener getRightIconClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Posts the tab-switch event to the default bus, with its two values passed as they stand,
        // for whichever subscribers are registered.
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
    // Checking first avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unregistering here pairs with the registration in onStart, so no events arrive while the
    // fragment is stopped.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onSegmentSelected(int position, String segmentString) {
    // The selected segment's position is used directly as the pager index.
    mBaseViewPager.setCurrentItem(position);
  }
}
