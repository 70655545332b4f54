/*
 * Lists saved items page by page, leaving paging, parsing and refresh to the base recycler
 * activity. It supplies the title, an adapter that reuses the user row layout for a title and a
 * date, the Gson type of a page, and the request for one page.
 */
package com.dorvolio.app.improve.user.collection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseRecyclerViewActivity;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

/**
 * 我的收藏
 */
public class UserCollectionActivity extends BaseRecyclerViewActivity<CollectionItem> {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, UserCollectionActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_collection;
    }

    @Override
    protected BaseAdapter2<CollectionItem> getRecyclerAdapter() {
        return new BaseAdapter2<CollectionItem>(this, 0) {
            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
                };
            }

            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CollectionItem item, int position) {
                // The row layout is shared with the user lists, so the portrait is hidden here.
                // The description falls back to the link when there is no date; otherwise the date
                // prints as four-digit year, month and day in the device's default time zone.
                holder.itemView.findViewById(R.id.iv_portrait).setVisibility(android.view.View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(item.getCreateDate() == null
                        ? item.getHref() : new SimpleDateFormat("yyyy-MM-dd").format(item.getCreateDate()));
            }
        };
    }

    @Override
    protected Type getType() {
        // Keeps the full generic page type for Gson, which cannot recover it from the erased
        // class.
        return new TypeToken<ResultBean<PageBean<CollectionItem>>>() {
        }.getType();
    }

    @Override
    protected void requestData(String pageToken, TextHttpResponseHandler handler) {
        // The request takes no user id, only the page token passed in by the base class.
        ApiRequests.listCollections(pageToken, handler);
    }
}
