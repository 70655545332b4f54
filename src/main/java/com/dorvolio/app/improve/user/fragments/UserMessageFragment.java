/*
 * Loads one kind of message, chosen by the "type" argument, into a paged list. The base list
 * fragment owns the request handler, the paging state and parsing, and calls loadPage for each
 * page. Each row shows the sender's portrait, the message text and its formatted time. The
 * fragment starts its first load itself once its listeners are registered.
 */
package com.dorvolio.app.improve.user.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.Message;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.util.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 一类消息（comment、letter、system）的列表；读取后服务器记为已读
 */
public class UserMessageFragment extends BaseListFragment<Message> {

    private String type;

    /**
     * The type goes through the arguments Bundle so it is kept when the fragment is recreated;
     * readArguments copies it back into the type field.
     */
    public static UserMessageFragment newInstance(String type) {
        UserMessageFragment fragment = new UserMessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        type = arguments.getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected BaseAdapter2<Message> createAdapter() {
        return new BaseAdapter2<Message>(getContext(), 0) {
            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
                };
            }

            // The message content fills the name slot and the time fills the description slot of
            // the shared user row.
            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Message item, int position) {
                ((PortraitView) holder.itemView.findViewById(R.id.iv_portrait)).setup(item.getSender());
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getContent());
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(DateUtils.formatTime(item.getPubDate()));
            }
        };
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ResultBean<PageBean<Message>>>() {
        }.getType();
    }

    @Override
    protected Class<Message> getItemClass() {
        return Message.class;
    }

    @Override
    protected boolean hasPaging() {
        return true;
    }

    @Override
    protected void loadPage() {
        // The first page sends a null token; later pages use the next token from the page the base
        // class last parsed into pageBean.
        ApiRequests.listMessages(type, isFirstPage ? null : pageBean.getNextPageToken(), responseHandler);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Starts the first load right after the base listeners are set, so the list fills when the
        // fragment opens, with no pull to refresh.
        refresh();
    }
}
