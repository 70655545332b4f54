/*
 * Shows another user's profile from the userId extra. The header fills once getUserInfo returns,
 * while a ViewPager with tabs holds that user's tweets and events. The tab titles come from a
 * string array, whose length decides how many pages exist.
 */
package com.dorvolio.app.improve.user.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.improve.base.activities.BaseToolbarActivity;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.detail.general.EventListFragment;
import com.dorvolio.app.improve.tweet.fragments.TweetFragment;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.PortraitView;
import com.google.gson.reflect.TypeToken;

/**
 * 别人的主页：头像、昵称、简介、积分、关注和粉丝数、性别、身份；标签页是他的动态和报名的活动
 */
public class OtherUserHomeActivity extends BaseToolbarActivity {

    /**
     * These views are assigned outside this class; initWidget and the network callback use them
     * directly.
     */
    Toolbar mToolbar;
    PortraitView mPortrait;
    TextView mNick;
    TextView mSummary;
    TextView mScore;
    TextView mCountFollow;
    TextView mCountFans;
    AppBarLayout mLayoutAppBar;
    PortraitView mLogoPortrait;
    TextView mLogoNick;
    ImageView mGenderImage;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    View mDivider;
    IdentityView mIdentityView;

    public static void show(Context context, User user) {
        // Only the user's id is passed on; the rest of the profile is fetched again in initWidget.
        context.startActivity(new Intent(context, OtherUserHomeActivity.class).putExtra("userId", user.getId()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_other_user_home;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra gives 0, which is then used both for the tabs and for the profile
        // request.
        final long userId = getIntent().getLongExtra("userId", 0);
        final String[] titles = getResources().getStringArray(R.array.other_user_tabs);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the tweet list for this user; every other position, however many
                // titles there are, is the event list.
                return position == 0 ? TweetFragment.newInstance(userId) : EventListFragment.newInstance(userId);
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, so an extra title adds another events
                // page.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Links the tabs to the pager so the tab labels come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        ApiRequests.getUserInfo(userId, new ResultHandler<User>(new TypeToken<ResultBean<User>>() {
        }.getType()) {
            @Override
            protected void onOk(User user) {
                mPortrait.setup(user);
                mLogoPortrait.setup(user);
                mNick.setText(user.getName());
                mLogoNick.setText(user.getName());
                mIdentityView.setup(user);
                mSummary.setText(user.getSummary());
                mScore.setText(getString(R.string.user_score, user.getScore()));
                mCountFollow.setText(getString(R.string.user_follow_count, user.getStatistics().getFollow()));
                mCountFans.setText(getString(R.string.user_fans_count, user.getStatistics().getFans()));
                // The gender icon is hidden when gender is null; otherwise "2" shows the female
                // icon and any other value shows the male one.
                mGenderImage.setVisibility(user.getGender() == null ? View.GONE : View.VISIBLE);
                mGenderImage.setImageResource("2".equals(user.getGender()) ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
            }
        });
    }
}
