/*
 * Paged event list. newInstance stores an optional userId, readArguments restores it, and loadPage
 * sends it with a page token to listEvents, whose result is parsed with the type from
 * getResultType. Rows reuse the user item layout with the portrait hidden and show the title and
 * start date. registerListener hooks up item clicks and starts the first load, and a click opens
 * that event's detail screen.
 */
package com.dorvolio.app.improve.detail.general;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.model.EventItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 活动列表（参数 userId 时只列这个用户报名的），点击打开活动详情
 */
public class EventListFragment extends BaseListFragment<EventItem> implements BaseAdapter2.ItemActionListener {

    /**
     * Null means there is no user filter; the value is boxed so that null stays distinct from 0.
     */
    private Long userId;

    public static EventListFragment newInstance(Long userId) {
        EventListFragment fragment = new EventListFragment();
        Bundle args = new Bundle();
        // putLong takes a primitive, so a null userId is left out of the bundle rather than
        // unboxed.
        if (userId != null) {
            args.putLong("userId", userId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // containsKey is needed to tell an absent id apart, because getLong alone returns 0 for a
        // missing key.
        userId = arguments.containsKey("userId") ? arguments.getLong("userId") : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected BaseAdapter2<EventItem> createAdapter() {
        return new BaseAdapter2<EventItem>(getContext(), 0) {
            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
                };
            }

            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, EventItem item, int position) {
                // The shared item_user row is reused, and hiding the portrait leaves only its two
                // text lines.
                holder.itemView.findViewById(R.id.iv_portrait).setVisibility(android.view.View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(item.getStartDate());
            }
        };
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps the nested type ResultBean<PageBean<EventItem>>
        // available at runtime for parsing.
        return new TypeToken<ResultBean<PageBean<EventItem>>>() {
        }.getType();
    }

    @Override
    protected Class<EventItem> getItemClass() {
        return EventItem.class;
    }

    @Override
    protected boolean hasPaging() {
        return true;
    }

    @Override
    protected void loadPage() {
        // The first page sends a null token, and later pages send the next-page token from the
        // previous result.
        ApiRequests.listEvents(userId, isFirstPage ? null : pageBean.getNextPageToken(), responseHandler);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        adapter.setItemActionListener(this);
        // Loading starts here, only after the item listener is set.
        refresh();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The item is looked up by adapter position to get its event id.
        EventDetailActivity.show(getContext(), adapter.getItem(position).getId());
    }

    @Override
    public void onItemLongClick(int position, long itemId) {
    }
}
