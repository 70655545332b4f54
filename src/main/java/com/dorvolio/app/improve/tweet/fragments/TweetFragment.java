/*
 * Shows a paged list of tweets: all of them, or one user's when a userId argument is given.
 * loadData() fetches the first page with a null token, replacing the list. Scrolling to the last
 * row fetches the next page with the token from the previous reply and appends it. mLoading blocks
 * overlapping requests, and an empty mNextPageToken stops paging. Failures show a notification bar
 * whose retry button reloads from the first page.
 */
package com.dorvolio.app.improve.tweet.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.bean.Tweet;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.tweet.TweetAdapter;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.tweet.activities.TweetDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 动态列表（参数 userId 时只列这个用户的），滑到底部加载下一页；加载失败时通知栏可重试或忽略
 */
public class TweetFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned and wired outside this class; onClick hides the bar and reloads only for bt_retry.
     */
    LinearLayout mLayNotification;
    Button mBtIgnore;
    Button mBtRetry;
    View mBaseLine;

    private TweetAdapter mAdapter;
    /**
     * Null means all users; a Long is used so that absence can be told apart from any id.
     */
    private Long mUserId;
    /**
     * Token for the following page; null or empty means there is nothing more to load.
     */
    private String mNextPageToken;
    /**
     * Set at the start of every load and cleared in onFinish, so scroll events during a request do
     * not send duplicates.
     */
    private boolean mLoading;

    public static TweetFragment newInstance(Long userId) {
        TweetFragment fragment = new TweetFragment();
        Bundle args = new Bundle();
        // The key is left out for null, and initBundle uses its absence to restore null.
        if (userId != null) {
            args.putLong("userId", userId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweet;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The containsKey check matters because getLong returns 0 for a missing key, which would
        // turn the all-tweets list into user 0's list.
        mUserId = bundle != null && bundle.containsKey("userId") ? bundle.getLong("userId") : null;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Starts empty; the first page arrives through setNewData.
        mAdapter = new TweetAdapter(R.layout.item_tweet, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TweetDetailActivity.show(getContext(), mAdapter.getItem(position).getId());
            }
        });
        RecyclerView recycler = root.findViewById(R.id.recycler);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(mAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows, paging fires when row 19 is the last visible row, a token
                // exists and no request is running.
                if (!mLoading && !TextUtils.isEmpty(mNextPageToken)
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    load(mNextPageToken);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        load(null);
    }

    @Override
    public void onClick(View v) {
        mLayNotification.setVisibility(View.GONE);
        if (v.getId() == R.id.bt_retry) {
            // Retry starts over from the first page, which replaces the rows and resets the token
            // from the reply.
            load(null);
        }
    }

    private void load(final String pageToken) {
        mLoading = true;
        ApiRequests.listTweets(mUserId, pageToken, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure leaves the current rows and token untouched, so scrolling can request
                // the same page again.
                mLayNotification.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<Tweet>> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<Tweet>>>() {
                        }.getType());
                if (!result.isOk()) {
                    mLayNotification.setVisibility(View.VISIBLE);
                    return;
                }
                // A null token means the first page, so the list is replaced; otherwise the page
                // is appended.
                if (pageToken == null) {
                    mAdapter.setNewData(result.getResult().getItems());
                } else {
                    mAdapter.addData(result.getResult().getItems());
                }
                // Overwritten after each successful page; a null or empty token from the last page
                // ends paging.
                mNextPageToken = result.getResult().getNextPageToken();
            }

            @Override
            public void onFinish() {
                // Cleared after success and after failure.
                mLoading = false;
            }
        });
    }
}
