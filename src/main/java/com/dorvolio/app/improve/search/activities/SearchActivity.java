/*
 * Hosts a search box above a result fragment. Submitting a query trims it and hands it to the
 * fragment through SearchListener; typing alone does nothing.
 */
package com.dorvolio.app.improve.search.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.search.results.SearchResultFragment;

/**
 * 搜索：输入关键字提交后，结果列表按关键字搜索
 */
public class SearchActivity extends BaseActivity {

    public interface SearchListener {
        void onSearch(String keyword);
    }

    /** 综合资讯 */
    private static final int CATALOG_NEWS = 6;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The fragment is cast to SearchListener on submit, so the object returned by newInstance
        // must implement it, or submitting throws ClassCastException.
        final Fragment results = SearchResultFragment.newInstance(this, CATALOG_NEWS);
        addFragment(R.id.fl_content, results);
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((SearchListener) results).onSearch(query.trim());
                // Returning true marks the submit as handled, so the SearchView does not start its
                // default search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // false leaves text changes to the default behaviour; results update only on
                // submit.
                return false;
            }
        });
    }
}
