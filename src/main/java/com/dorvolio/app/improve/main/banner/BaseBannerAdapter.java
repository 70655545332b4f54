/*
 * Feeds banner pages to a BannerAdapter and starts loading them in the constructor, so the request
 * is under way as soon as the adapter exists. getCount follows items, which stays empty until a
 * successful reply replaces it and calls notifyDataSetChanged. Subclasses build each page view
 * from items through createView.
 */
package com.dorvolio.app.improve.main.banner;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.model.EventItem;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 轮播的页面来自服务器接口 api（参数 param）返回的活动，到达后刷新轮播
 */
public abstract class BaseBannerAdapter extends BannerAdapter {

    /**
     * Replaced as a whole on each successful reply; a failure, a not-ok result or a null list
     * leaves it as it was, possibly empty.
     */
    protected final List<EventItem> items = new ArrayList<>();
    protected final RequestManager requestManager;
    private Context context;

    public BaseBannerAdapter(Context context, RequestManager requestManager, String api, String param) {
        this.requestManager = requestManager;
        attachContext(context);
        ApiRequests.getBanner(api, param, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<EventItem>> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<List<EventItem>>>() {
                        }.getType());
                if (result.isOk() && result.getResult() != null) {
                    items.clear();
                    items.addAll(result.getResult());
                    // The page count has just changed, so the banner is told to rebuild its pages.
                    notifyDataSetChanged();
                }
            }
        });
    }

    protected void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 点中第 position 页时打开它的内容
     */
    public void openEvent(int position) {
    }

    protected abstract View createView(int position);

    protected abstract int getLayoutId();

    @Override
    public View instantiateItem(int position) {
        return createView(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
