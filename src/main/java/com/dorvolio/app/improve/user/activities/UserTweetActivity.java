/*
 * Hosts a TweetFragment in a plain container, showing either one user's tweets or everyone's,
 * depending on whether show was given a user id.
 */
package com.dorvolio.app.improve.user.activities;

import android.app.Activity;
import android.content.Intent;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.tweet.fragments.TweetFragment;

/**
 * 一个用户的动态，或所有人的动态
 */
public class UserTweetActivity extends BaseTitleActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, UserTweetActivity.class));
    }

    /**
     * Adding the "userId" extra is what selects the single-user mode in initWidget.
     */
    public static void show(Activity activity, long userId) {
        activity.startActivity(new Intent(activity, UserTweetActivity.class).putExtra("userId", userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_tweets;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The presence of the extra decides the mode, not its value: without the extra null is
        // passed, and an id of 0 still counts as a user id. replace puts the fragment into
        // fl_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, TweetFragment.newInstance(getIntent().hasExtra("userId")
                        ? getIntent().getLongExtra("userId", 0) : null)).commit();
    }
}
