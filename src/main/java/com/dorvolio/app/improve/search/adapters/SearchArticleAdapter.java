/*
 * Binds News items for search results into the user-row layout. Its portrait, name and description
 * views are reused for the author, the title and the formatted publish time.
 */
package com.dorvolio.app.improve.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.News;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.util.DateUtils;

/**
 * 搜索结果：作者头像、标题、发布时间
 */
public class SearchArticleAdapter extends BaseAdapter2<News> {

    public SearchArticleAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough here because views are looked up by id on every bind
        // rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
        };
    }

    /**
     * The title goes in tv_name and the date in tv_desc because the row layout is borrowed from
     * user lists.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, News item, int position) {
        ((PortraitView) holder.itemView.findViewById(R.id.iv_portrait)).setup(item.getAuthor());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(DateUtils.formatTime(item.getPubDate()));
    }
}
