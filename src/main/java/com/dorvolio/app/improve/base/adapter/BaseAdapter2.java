/*
 * Holds the item list for a RecyclerView and leaves row creation and binding to subclasses through
 * onCreateDefaultViewHolder and onBindDefaultViewHolder. Each bind also attaches click and
 * long-click listeners, which report the row's current position and id to the ItemActionListener
 * when one is set. addAll and clear change the list and refresh the whole view.
 */
package com.dorvolio.app.improve.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：保存条目，行由子类创建和填充，点击和长按交给 ItemActionListener。
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemActionListener {
        void onItemClick(int position, long itemId);

        void onItemLongClick(int position, long itemId);
    }

    /**
     * getItems returns this list itself, so a caller that changes it must notify the adapter
     * itself.
     */
    private final List<T> items = new ArrayList<>();
    private ItemActionListener itemActionListener;

    /**
     * 各列表传入所在的 Context 和显示方式 2（行由子类从 parent 的 Context 创建）
     */
    public BaseAdapter2(Context context, int mode) {
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding;
                    // it is RecyclerView.NO_POSITION if the row is being removed.
                    itemActionListener.onItemClick(holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemLongClick(holder.getAdapterPosition(), holder.getItemId());
                }
                // The long press counts as handled only when a listener is set.
                return itemActionListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        // notifyDataSetChanged rebinds every row, even when only a page is appended.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }
}
