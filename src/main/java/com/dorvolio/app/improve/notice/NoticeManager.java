/*
 * Fetches unread counts and broadcasts them. Listeners register in a static list, and each
 * refresh() made while logged in asks the server, parses the reply with Gson and passes the same
 * NoticeCount to every listener. Failed requests are ignored, so listeners keep their last value.
 */
package com.dorvolio.app.improve.notice;

import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 未读消息和新粉丝的数量：从服务器读取，告诉所有监听者
 */
public class NoticeManager {

    public interface Listener {
        void onNoticeCountChanged(NoticeCount count);
    }

    /**
     * Static, so listeners stay registered until removed; adding the same listener twice means it
     * is called twice.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    /**
     * 加入监听者，并在登录时重新读取数量
     */
    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
        // Every addition sends a request, so a new listener gets current counts without waiting
        // for the next refresh.
        refresh();
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void refresh() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        ApiRequests.getNoticeCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<NoticeCount> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<NoticeCount>>() {
                        }.getType());
                if (result.isOk() && result.getResult() != null) {
                    // Iterates over a copy, so a listener may add or remove listeners inside the
                    // callback without a ConcurrentModificationException.
                    for (Listener listener : new ArrayList<>(LISTENERS)) {
                        listener.onNoticeCountChanged(result.getResult());
                    }
                }
            }
        });
    }
}
