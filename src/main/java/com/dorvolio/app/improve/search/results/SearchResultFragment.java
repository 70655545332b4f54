/*
 * Shows paged search results for one catalog and opens a detail screen for a tapped item. As a
 * SearchActivity.SearchListener it gets keywords through onSearch, which clears the list and calls
 * refresh. Requests are sent from loadPage, one at a time, with the catalog, the keyword and a
 * page token. When a request ends, onRequestFinish clears the in-flight flag and refreshes again
 * if the keyword changed meanwhile, so the results follow the newest keyword.
 */
package com.dorvolio.app.improve.search.results;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.News;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.detail.general.ArticleDetailActivity;
import com.dorvolio.app.improve.detail.general.PhotoDetailActivity;
import com.dorvolio.app.improve.detail.general.TopicDetailActivity;
import com.dorvolio.app.improve.detail.general.VideoDetailActivity;
import com.dorvolio.app.improve.search.activities.SearchActivity;
import com.dorvolio.app.improve.search.adapters.SearchArticleAdapter;
import com.dorvolio.app.util.ImageUtils;

import java.lang.reflect.Type;

public class SearchResultFragment extends BaseListFragment<News> implements SearchActivity.SearchListener, BaseAdapter2.ItemActionListener {
    /**
     * Argument key under which newInstance stores the catalog and readArguments reads it back.
     */
    public static final String CATALOG_KEY = "BUNDLE_KEY_CATALOG";

    private String keyword;
    /** The keyword of the request last sent; a newer one asked meanwhile is searched when it ends. */
    private String searchedKeyword;
    /**
     * Catalog sent with every search request; stays 6 when the arguments carry no value.
     */
    private int catalog = 6;
    /**
     * True while a search request is outstanding; keeps loadPage from sending a second one before
     * onRequestFinish clears it.
     */
    private boolean loading;

    protected boolean isNeedCache() {
        return false;
    }

    public static Fragment newInstance(Context context, int catalog) {
        Fragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CATALOG_KEY, catalog);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Falls back to the same 6 as the field default when the key is absent.
        catalog = bundle.getInt(CATALOG_KEY, 6);
    }

    @Override protected void initView(View view) {
        super.initView(view);
        // Routes taps on adapter items to onItemClick and onItemLongClick below.
        adapter.setItemActionListener(this);
        //取消下拉刷新效果
        mRefreshLayout.setRefreshing(false);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override protected Class<News> getItemClass() {
        return News.class;
    }

    @Override protected boolean hasPaging() {
        return true;
    }

    @Override protected BaseAdapter2<News> createAdapter() {
        return new SearchArticleAdapter(getContext());
    }

    @Override protected Type getResultType() {
        return new TypeToken<ResultBean<PageBean<News>>>() {}.getType();
    }

    @Override protected void loadPage() {
        // With no keyword yet there is nothing to search, so only the spinner is stopped.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // A call during an outstanding request is dropped; onRequestFinish catches up with any
        // keyword that arrived meanwhile.
        if (loading) {
            return;
        }
        loading = true;
        searchedKeyword = keyword;
        // The first page is asked for with a null token; later pages continue from the token of
        // the last page received.
        String pageToken = isFirstPage ? null : pageBean.getNextPageToken();
        ApiRequests.search(catalog, keyword, pageToken, responseHandler);
    }

    @Override protected void onRequestFinish() {
        super.onRequestFinish();
        loading = false;
        // Example: a search for "a" is running when onSearch("ab") arrives; loadPage skips it
        // because loading is set, and here searchedKeyword "a" differs from "ab", so refresh runs
        // the newer search.
        if (!TextUtils.equals(searchedKeyword, keyword)) {
            refresh();
        }
    }

    @Override
    public void onItemClick(final int position, long itemId) {
        News news = adapter.getItem(position);
        // A position with no item is ignored.
        if (news == null) {
            return;
        }
        final int type = news.getType();
        // Types 1, 2, 3 and 6 open the matching in-app detail screen by id; any other type opens
        // the item's href instead.
        switch (type) {
            case 1://视频详情
                VideoDetailActivity.show(getContext(), news.getId());
                break;
            case 2://帖子详情
                TopicDetailActivity.show(getContext(), news.getId());
                break;
            case 3://图片详情
                PhotoDetailActivity.show(getContext(), news.getId());
                break;
            case 6://文章详情
                ArticleDetailActivity.show(getContext(), news.getId());
                break;
            default://其他情况
                ImageUtils.openUrl(getContext(), news.getHref());
                break;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Repeating the current keyword does nothing, so an identical search does not reload the
        // list.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;
        // Old results are cleared first so they don't mix with the pages of the new keyword.
        adapter.clear();
        mRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Long presses are not handled.
     */
    @Override
    public void onItemLongClick(int position, long itemId) {
    }

}
