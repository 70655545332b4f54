/*
 * Shows three message lists in tabs over a ViewPager, one UserMessageFragment per entry of TYPES,
 * with tab titles from the message_types string array. initWidget builds the pager adapter first
 * and then binds the tab layout to it.
 */
package com.dorvolio.app.improve.user.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.user.fragments.UserMessageFragment;

/**
 * 我的消息：评论、私信、系统消息三个标签
 */
public class UserMessageActivity extends BaseTitleActivity {

    /**
     * Order matters: positions 0, 1 and 2 pick both the fragment type and the title at the same
     * index of message_types, so that array needs at least three entries in the same order.
     */
    private static final String[] TYPES = {"comment", "letter", "system"};

    TabLayout mLayoutTab;
    ViewPager mViewPager;

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_messages;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        final String[] titles = getResources().getStringArray(R.array.message_types);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
                // position, so each type's fragment is created once and then reused.
                return UserMessageFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter so the tabs are built from getCount and getPageTitle.
        mLayoutTab.setupWithViewPager(mViewPager);
    }
}
