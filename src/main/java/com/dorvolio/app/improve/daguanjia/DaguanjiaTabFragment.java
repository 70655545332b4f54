/*
 * Hosts three audit pages in a view pager: boardroom audit, car applications and food bookings.
 * The pager's own tab strip is hidden, and the title bar's segmented control picks the page
 * through onSegmentSelected. refresh forwards to whichever page is current. While the fragment is
 * started, it listens on EventBus for buy-point counts and shows the increase as a badge on the
 * segmented control. To do this it stores the last count, and the value of cn.a.a.d.c_2.c(),
 * through ToastUtils.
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
import com.dorvolio.app.improve.event.BuyPointCountEvent;
import com.dorvolio.app.improve.event.TabSwitchEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaguanjiaTabFragment extends BaseViewPagerFragment implements Refreshable, SegmentedView.OnSegmentSelectedListener {
    /**
     * Created on first use by getBuyPointTip and bound to the title bar's segmented layout.
     */
    private Badge pointTipView;

    @Override
    protected int getTitleRes() {
        return R.string.audit_title;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The three segment titles are in the same order as the pages from getPages, so segment
        // index i selects page i.
        titleBar.setNavTitle(getString(R.string.menu_boardroom_audit), getString(R.string.menu_car_apply), getString(R.string.menu_food_book));
        titleBar.setSubTitle(" ");

        mTabNav.setVisibility(View.GONE);

        titleBar.setNavTitleOnItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page index stored as text is applied once and then cleared. Integer.parseInt throws if
        // the text is not numeric.
        if (!TextUtils.isEmpty(pendingPosition)) {
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingPosition));
            pendingPosition = null;
        }
    }

    private Bundle createCatalogArgs(int catalog) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_REQUEST_CATALOG", catalog);
        return args;
    }

    private String pendingPosition;

    @Override
    public void refresh() {
        if (mBaseViewPager != null) {
            // Only the visible page is refreshed. A page that is neither a RefreshableFragment nor
            // a BaseListFragment is left as it is.
            Fragment f = ((BaseViewPagerFragment.PagerAdapter) mBaseViewPager.getAdapter()).getCurrentFragment();
            if (f != null) {
                if (f instanceof RefreshableFragment) {
                    ((RefreshableFragment) f).refresh();
                } else if (f instanceof BaseListFragment) {
                    ((BaseListFragment) f).refresh();
                }
            }
        }
    }

    @Override
    protected BaseViewPagerFragment.TabInfo[] getPages() {

        // The boardroom page gets scope "all", which BoardroomAuditFragment.readArguments reads,
        // plus a dateType. The other two pages get isAudit set to true.
        Bundle amount = new Bundle();
        amount.putString("scope", "all");
        amount.putString("dateType", "today");

        Bundle share = new Bundle();
        share.putBoolean("isAudit", true);
        Bundle asks = new Bundle();
        asks.putBoolean("isAudit", true);

        return new BaseViewPagerFragment.TabInfo[]{
                new BaseViewPagerFragment.TabInfo(getString(R.string.menu_boardroom_audit), BoardroomAuditFragment.class, amount),
                new BaseViewPagerFragment.TabInfo(getString(R.string.menu_car_apply), CarApplyFragment.class, share),
                new BaseViewPagerFragment.TabInfo(getString(R.string.menu_food_book), FoodBookFragment.class, asks)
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
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The guard stops a repeated onStart from registering twice. Because onStop unregisters,
        // buy-point events are handled only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyPointCountEvent(BuyPointCountEvent event) {
        int lastBuyPoint = event.getCount();
        Log.d("sampleco", "接收到的买卖点数量是： " + lastBuyPoint);

        // The badge shows the rise since the stored count. If the c_2.c() value has changed, the
        // whole count is shown: 5 gives "+5". Otherwise the difference is shown: stored 3, now 5,
        // gives "+2". A difference of 0 hides the badge. The new count is stored whenever it is
        // non-zero.
        if (lastBuyPoint != 0) {
            int subtract = 0;
            int today = cn.a.a.d.c_2.c();
            int lastDay = ToastUtils.getInt("buyPointCountDate", 0);
            if (today != lastDay) {
                subtract = lastBuyPoint;
                ToastUtils.putInt("buyPointCountDate", today);
            } else {
                int buyPointCount = ToastUtils.getInt("buyPointCount", 0);
                subtract = lastBuyPoint - buyPointCount;
            }

            if (subtract == 0) {
                getBuyPointTip().hide(true);
            } else {
                getBuyPointTip().setBadgeText("+" + subtract).setBadgeGravity(Gravity.START | Gravity.TOP).setGravityOffset(48.0F, -2.0F, true).setShowShadow(true);
            }

            ToastUtils.putInt("buyPointCount", lastBuyPoint);
        } else {
            // A count of zero hides the badge and leaves the stored values unchanged.
            getBuyPointTip().hide(true);
        }
    }

    /**
     * Creates the badge on first use, so it is only attached after titleBar exists.
     */
    private Badge getBuyPointTip() {
        if (pointTipView == null) {
            pointTipView = new QBadgeView(getActivity())
                    .bindTarget(titleBar.getSegmentedLayout());
        }
        return pointTipView;
    }

    @Override
    public void onSegmentSelected(int i, String s) {
        // The segment index is used directly as the pager index.
        mBaseViewPager.setCurrentItem(i);
    }
}
