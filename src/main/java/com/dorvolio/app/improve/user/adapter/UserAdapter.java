/*
 * Binds User rows into the item_user layout for the follow and fan lists, showing a portrait, the
 * name and the department name. It uses a plain ViewHolder whose views are looked up by id on
 * every bind.
 */
package com.dorvolio.app.improve.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.widget.PortraitView;

/**
 * 用户列表（关注、粉丝）：头像、姓名、部门
 */
public class UserAdapter extends BaseAdapter2<User> {

    public UserAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract; the
        // row's views are found in onBindDefaultViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
        };
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, User item, int position) {
        ((PortraitView) holder.itemView.findViewById(R.id.iv_portrait)).setup(item);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(item.getDeptName());
    }
}
