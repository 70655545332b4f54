/*
 * Hosts the car screen as a view pager with a single CarFragment page given type "my". It hides
 * the tab strip and lets title-bar segment selection move the pager. The title bar's right label
 * posts an ActionEvent of type "car", which CarFragment takes as a request to open its add dialog.
 * refresh forwards to whichever page is current.
 */
package com.dorvolio.app.improve.daguanjia.car;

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

public class CarTabActivity extends BaseViewPagerActivity implements Refreshable, SegmentedView.OnSegmentSelectedListener{

    private String type = "";


    private String pendingTabIndex;


    /**
     * The activity is started for a result, so the caller receives its result under this
     * requestCode. The type extra is read back in initBundle.
     */
    public static void start(Activity activity, String type,  int requestCode) {
        Intent intent = new Intent(activity, CarTabActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle is always accepted, and type is null if the extra is absent.
        type = bundle.getString("type");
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
        // A pending page index kept as a string is applied once on resume and then cleared. A
        // non-numeric value would throw NumberFormatException.
        if (!TextUtils.isEmpty(pendingTabIndex)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingTabIndex));
            pendingTabIndex = null;
        }
    }

    @Override
    public void refresh() {
        if (mBaseViewPager != null) {
            // Only refreshable or list fragments are refreshed, and any other current page is left
            // as it is.
            Fragment fragment = ((BaseViewPagerActivity.PagerAdapter) mBaseViewPager.getAdapter()).getCurrentFragment();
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
    protected BaseViewPagerActivity.PageInfo[] getPageInfos() {
        Bundle boughtBundle = new Bundle();
        boughtBundle.putString("type", "my");
        Bundle freeBundle = new Bundle();
        freeBundle.putString("type", "free");


        // The one page is titled 车辆定义 and gets the bundle whose type is "my".
        return new BaseViewPagerActivity.PageInfo[] {
                new PageInfo("车辆定义", CarFragment.class, boughtBundle),

        };
    }

    @Override
    public void onSegmentSelected(int position, String item) {
        mBaseViewPager.setCurrentItem(position);
    }

    @Override
    protected int getTitleRes() {
        return R.string.car;
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.action_add;
    }


    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subscribers that filter on "car", such as CarFragment, react to this event.
                EventBus.getDefault().post(new ActionEvent("car"));
            }
        };
    }

}
