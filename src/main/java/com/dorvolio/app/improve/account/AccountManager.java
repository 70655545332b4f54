/*
 * Stores the logged-in user as JSON in ToastUtils preferences and decodes it again on every
 * lookup, so being logged in just means that entry exists. ApiRequests reads it for the token
 * header, and logout clears it.
 */
package com.dorvolio.app.improve.account;

import android.view.View;

import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 当前登录的用户，保存在本地设置中。
 */
public class AccountManager {

    private static final String KEY_USER = "current_user";

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static User getCurrentUser() {
        String json = ToastUtils.getString(KEY_USER, null);
        return json == null ? null : JsonUtils.getGson().fromJson(json, User.class);
    }

    public static long getUserId() {
        User user = getCurrentUser();
        // 0 stands for no user; saveUser never stores an id at or below 0.
        return user == null ? 0 : user.getId();
    }

    public static boolean saveUser(User user) {
        if (user == null || user.getId() <= 0) {
            return false;
        }
        ToastUtils.putString(KEY_USER, JsonUtils.getGson().toJson(user));
        return true;
    }

    /**
     * 已登录时在界面线程执行 action，否则打开登录页
     */
    public static void runAfterLogin(View view, Runnable action) {
        if (isLoggedIn()) {
            // post queues the action on the view's UI thread instead of running it now; when
            // logged out, the action is not kept for later.
            view.post(action);
        } else {
            LoginActivity.show(view.getContext());
        }
    }

    /**
     * 退出登录，完成后在界面线程执行 callback。
     */
    public static void logout(View view, Runnable callback) {
        ApiRequests.logout(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });
        // Cleared only after ApiRequests.logout has built its request, so that request still
        // carries the token. Writing null removes the entry, and the reply is not awaited.
        ToastUtils.putString(KEY_USER, null);
        view.post(callback);
    }
}
