/*
 * Reuses the fans screen's adapter, response type and paging, and changes only the title and the
 * request, so it lists the users the given user follows.
 */
package com.dorvolio.app.improve.user.activities;

import android.app.Activity;
import android.content.Intent;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 这个用户关注的人
 */
public class UserFollowsActivity extends UserFansActivity {

    /**
     * Starts this subclass rather than the parent, under the same "userId" key that requestData
     * reads back.
     */
    public static void show(Activity activity, long userId) {
        activity.startActivity(new Intent(activity, UserFollowsActivity.class).putExtra("userId", userId));
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_follows;
    }

    @Override
    protected void requestData(String pageToken, TextHttpResponseHandler handler) {
        ApiRequests.listFollows(getIntent().getLongExtra("userId", 0), pageToken, handler);
    }
}
