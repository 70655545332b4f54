package com.dorvolio.app.improve.user.activities;

import android.app.Activity;
import android.content.Intent;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.user.adapter.UserAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

/**
 * 这个用户关注的人
 */
public class UserFollowsActivity extends BaseRecyclerViewActivity<User> {

    public static void show(Activity activity, long userId) {
        activity.startActivity(new Intent(activity, UserFollowsActivity.class).putExtra("userId", userId));
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_follows;
    }

    @Override
    protected BaseAdapter2<User> getRecyclerAdapter() {
        return new UserAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<User>>>() {
        }.getType();
    }

    @Override
    protected void requestData(String pageToken, TextHttpResponseHandler handler) {
        ApiRequests.listFollows(getIntent().getLongExtra("userId", 0), pageToken, handler);
    }
}
