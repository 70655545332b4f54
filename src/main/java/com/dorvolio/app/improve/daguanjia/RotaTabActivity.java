/*
 * Activity showing the duty roster in a view pager whose only page is RotaListFragment with type
 * "my". Its tab strip is hidden, and segment selection moves the pager. The right label opens a
 * year-month picker. The picked values become the title bar subtitle and are also posted on
 * EventBus as a LabelHolder for subscribers. The right icon only posts an ActionEvent tagged
 * "rota". start launches the activity for a result, passing the "type" extra that initBundle reads
 * back.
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
import com.dorvolio.app.improve.daguanjia.model.LabelHolder;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import cn.qqtheme.framework.picker.DatePicker;

/**
 * 轮值表Activity
 */
public class RotaTabActivity extends BaseViewPagerActivity implements Refreshable,SegmentedView.OnSegmentSelectedListener {
    /**
     * Set from the "type" extra in initBundle.
     */
    private String tabType = "";//我的轮值 表-》my ；自由排班-》free

    /**
     * Uses startActivityForResult, so the caller receives the given requestCode in
     * onActivityResult.
     */
    public static void start(Activity activity,String type, int requestCode) {
        Intent intent = new Intent(activity, RotaTabActivity.class);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent, requestCode);
    }
    private String pendingPosition;

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // If the extra is missing, tabType becomes null.
        tabType = bundle.getString("type");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabNav.setVisibility(View.GONE);
        titleBar.setNavTitleOnItemSelectedListener(this);
        // The subtitle starts from the current date. onDatePicked later rewrites it as year + "年-"
        // + month + "月".
        String month = cn.a.a.d.c_2.a(new Date(), "yyyy年-MM月");
        titleBar.setTitle("值班表");
        titleBar.setSubTitle(month);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingPosition)) {
            // A page index stored as text is applied once and then cleared. Integer.parseInt
            // throws if the text is not numeric.
            mBaseViewPager.setCurrentItem(Integer.parseInt(pendingPosition));
            pendingPosition = null;
        }
    }

    @Override
    public void refresh() {
        if (mBaseViewPager != null) {
            // Only the visible page is refreshed, and only if it is a RefreshableFragment or a
            // BaseListFragment.
            Fragment f = ((BaseViewPagerActivity.PagerAdapter) mBaseViewPager.getAdapter()).getCurrentFragment();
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
    protected BaseViewPagerActivity.PageInfo[] getPageInfos() {
        Bundle myRota = new Bundle();
        myRota.putString("type", "my");

        Bundle freeRota = new Bundle();
        freeRota.putString("type", "free");
        // The pager holds one page, built from the "my" bundle.
        return new BaseViewPagerActivity.PageInfo[]{
                new BaseViewPagerActivity.PageInfo("值班表", RotaListFragment.class, myRota),
        };
    }


    @Override
    public void onSegmentSelected(int i, String s) {
        mBaseViewPager.setCurrentItem(i);
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker monthPicker = new DatePicker(getActivity(), 1);
                // Picking is limited to the range 2016 to 2030.
                monthPicker.setRangeStart(2016, 1, 1);//设置起始年份 月份 日期
                monthPicker.setRangeEnd(2030, 1, 1);//设置结束年份 月份 日期

                // The year and month text are parsed with Integer.valueOf, so "03" becomes 3.
                monthPicker.setSelectedItem(Integer.valueOf(cn.a.a.d.c_2.a(new Date(), "yyyy")), Integer.valueOf(cn.a.a.d.c_2.a(new Date(), "MM")));//默认选中哪一年哪一月
                monthPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        RotaTabActivity.this.titleBar.setSubTitle(year + "年-" + month + "月");
                        // Subscribers get the picked values joined as year + "-" + month inside a
                        // LabelHolder.
                        EventBus.getDefault().post(new LabelHolder(year+"-"+month));
                    }
                });
                monthPicker.show();
            }
        };
    }

    /**
     * Lets the listener code call getActivity() the way fragments do. It returns this activity.
     */
    private Activity getActivity() {
        return this;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_roster;
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.menu_switch_date;
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.ic_title_add;
    }

    /**
     * 新增一天的值班表
     */
    @Override
    protected View.OnClickListener getRightIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event. Creating the entry is left to whoever subscribes to
                // ActionEvent.
                EventBus.getDefault().post(new ActionEvent("rota"));
            }
        };
    }

}
