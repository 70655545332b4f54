/*
 * Base for a paged list screen. onCreateView wires a RecyclerView with a linear layout, a
 * pull-to-refresh layout and an error layout. Subclasses fetch pages in loadPage by handing the
 * shared responseHandler to a request. An accepted reply goes to onDataLoaded, which replaces the
 * rows when isFirstPage is set and appends them otherwise, then keeps the page so its
 * nextPageToken drives the next request. The loading flag, set in onStart and cleared in onFinish,
 * stops scroll events from starting a second request while one is running. The hooks run as
 * readArguments and restoreState in onCreate, then initView and registerListener once the views
 * exist.
 */
package com.dorvolio.app.improve.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.RecyclerRefreshLayout;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.ui.empty.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * 分页列表基类：下拉刷新，滑到底加载下一页（用上一页给出的 nextPageToken），出错、加载中和无数据时显示 errorView。
 * 子类在 loadPage 中请求一页，把 responseHandler 交给 ApiRequests。
 */
public abstract class BaseListFragment<T> extends Fragment implements View.OnClickListener, Refreshable {

    /**
     * Created in onCreateView by createAdapter and null before that, so responseHandler's
     * callbacks rely on the view having been created.
     */
    protected BaseAdapter2<T> adapter;
    /**
     * Tells onDataLoaded whether to clear the rows before adding. refresh sets it to true and
     * loadNextPage sets it to false, each just before calling loadPage.
     */
    protected boolean isFirstPage = true;
    /**
     * Last accepted page. It stays null until the first success, which keeps loadNextPage from
     * running before any page has arrived.
     */
    protected PageBean<T> pageBean;
    protected EmptyLayout errorView;
    protected RecyclerView mRecyclerView;
    protected RecyclerRefreshLayout mRefreshLayout;
    /**
     * True between onStart and onFinish of responseHandler. loadNextPage checks it so repeated
     * scroll callbacks at the list end cannot start overlapping requests.
     */
    private boolean loading;

    /**
     * One handler instance serves every page request, first or next, and its callbacks touch the
     * views created in onCreateView.
     */
    protected TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
        @Override
        public void onStart() {
            loading = true;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // getResultType supplies the full generic type, because Gson cannot recover
            // PageBean<T> from the erased T.
            ResultBean<PageBean<T>> result = JsonUtils.getGson().fromJson(responseString, getResultType());
            // A reply whose code is not 1 leaves the current rows and pageBean unchanged and only
            // shows the server's message.
            if (!result.isOk()) {
                errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
                errorView.setErrorMessage(result.getMessage());
                return;
            }
            onDataLoaded(result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A transport failure shows the network error state and keeps the rows and pageBean as
            // they were, so the next scroll to the end asks for the same next page again.
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the scroll guard is released and the refresh
            // spinner stops whatever the outcome.
            loading = false;
            mRefreshLayout.setRefreshing(false);
            onRequestFinish();
        }
    };

    public abstract int getLayoutId();

    protected abstract BaseAdapter2<T> createAdapter();

    /**
     * ResultBean&lt;PageBean&lt;T&gt;&gt; 的类型
     */
    protected abstract Type getResultType();

    protected abstract Class<T> getItemClass();

    /**
     * 请求一页：isFirstPage 时第一页，否则 pageBean 的下一页
     */
    protected abstract void loadPage();

    /**
     * 每次请求结束（成功或失败）后调用
     */
    protected void onRequestFinish() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The default false makes loadNextPage do nothing. A subclass returns true to load more rows
     * at the end of the list.
     */
    protected boolean hasPaging() {
        return false;
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * 控件创建之后初始化子类的控件
     */
    protected void initView(View view) {
    }

    /**
     * 控件创建之后设置监听
     */
    public void registerListener() {
    }

    /**
     * 行中显示图片用
     */
    protected RequestManager getImageLoader() {
        return Glide.with(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes an empty Bundle when there are no arguments, so readArguments never receives
        // null.
        readArguments(getArguments() == null ? new Bundle() : getArguments());
        restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        errorView = root.findViewById(R.id.error_layout);
        mRefreshLayout = root.findViewById(R.id.recyclerlayout);
        mRecyclerView = root.findViewById(R.id.recycler);
        adapter = createAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step while the last row is visible. With 20 rows, showing
                // position 19 calls loadNextPage. With 0 rows both sides are -1
                // (RecyclerView.NO_POSITION), so an empty list also reaches the guards in
                // loadNextPage.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        errorView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the error layout to its loading state before reloading the first page.
                // onDataLoaded or the failure callback later replaces that state.
                errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        registerListener();
    }

    /**
     * 重新从第一页加载
     */
    @Override
    public void refresh() {
        isFirstPage = true;
        loadPage();
    }

    private void loadNextPage() {
        // All four conditions must hold: paging is on, no request is running, a page has already
        // arrived, and the next token is not empty. An empty token means the last page was
        // reached.
        if (hasPaging() && !loading && pageBean != null && !TextUtils.isEmpty(pageBean.getNextPageToken())) {
            isFirstPage = false;
            loadPage();
        }
    }

    /**
     * 只收到服务器接受的一页；拒绝的在 responseHandler 中显示其消息
     */
    protected void onDataLoaded(ResultBean<PageBean<T>> result) {
        // The new page replaces pageBean before its rows are added, so its token is the one the
        // next scroll uses.
        pageBean = result.getResult();
        if (isFirstPage) {
            adapter.clear();
        }
        adapter.addAll(pageBean.getItems());
        // Counts all rows after the merge, so an empty later page still leaves the list showing.
        // Only a list with no rows at all shows the no-data state.
        errorView.setErrorType(adapter.getItemCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }
}
