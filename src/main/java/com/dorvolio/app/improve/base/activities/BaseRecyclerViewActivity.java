/*
 * Paged list screen built on BaseTitleActivity, where subclasses supply the adapter, the response
 * type and how to request a page. initData loads the first page, and pull-to-refresh reloads it
 * and replaces the list. Scrolling to the last row loads the next page with the token from the
 * previous response. mLoading keeps scroll loads from overlapping, and the refresh spinner stops
 * whenever a request ends.
 */
package com.dorvolio.app.improve.base.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.RecyclerRefreshLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * 带标题栏的分页列表页面：下拉刷新，滑到底部加载下一页
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseTitleActivity {

    protected RecyclerRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseAdapter2<T> mAdapter;
    /**
     * Token from the last accepted page; when it is null or empty there are no more pages and
     * scroll loading stops.
     */
    private String mNextPageToken;
    /**
     * Set when a request starts and cleared in onFinish after either success or failure; only the
     * scroll listener checks it, not pull-to-refresh.
     */
    private boolean mLoading;

    protected abstract BaseAdapter2<T> getRecyclerAdapter();

    /**
     * ResultBean&lt;PageBean&lt;T&gt;&gt; 的类型
     */
    protected abstract Type getType();

    /**
     * 请求一页，pageToken 为 null 时第一页
     */
    protected abstract void requestData(String pageToken, TextHttpResponseHandler handler);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = getRecyclerAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A load starts when no request is running, a next token exists and the last row
                // is visible. With 20 items, seeing position 19 loads the next page, and mLoading
                // stops further scroll events from starting a second load.
                if (!mLoading && !TextUtils.isEmpty(mNextPageToken)
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    load(mNextPageToken);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        load(null);
    }

    private void load(final String pageToken) {
        mLoading = true;
        requestData(pageToken, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // getType must describe ResultBean<PageBean<T>>, or Gson cannot build the items.
                ResultBean<PageBean<T>> result = JsonUtils.getGson().fromJson(responseString, getType());
                if (!result.isOk()) {
                    ToastUtils.showToast(result.getMessage());
                    return;
                }
                // A null token marks the first page, so old rows are cleared only on a reload and
                // only once the new page has been accepted; a failed refresh keeps the old list.
                if (pageToken == null) {
                    mAdapter.clear();
                }
                mAdapter.addAll(result.getResult().getItems());
                // A rejected response returns before this line and keeps the old token, so the
                // next scroll asks for the same page again.
                mNextPageToken = result.getResult().getNextPageToken();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // onFinish runs after either outcome, so the loading flag and the spinner are
                // reset every time.
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
