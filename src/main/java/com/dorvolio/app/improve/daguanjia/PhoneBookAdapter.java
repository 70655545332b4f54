/*
 * Lays out ContactInfo items as RecyclerView rows grouped visually by department. createHolder
 * inflates widget_phonebook_list_row into a PhoneBookHolder, and onBindDefaultViewHolder fills its
 * texts and chooses the row background. That background colour is stored back on each item through
 * setFlag, and the next row reads the previous item's flag. As a result, consecutive rows of one
 * department share a colour band, each change of department flips the band between white and grey,
 * and a repeated department name and phone are hidden.
 */
package com.dorvolio.app.improve.daguanjia;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.daguanjia.dto.ContactInfo;

/**
 * 通讯录
 */

public class PhoneBookAdapter extends BaseAdapter2<ContactInfo> {

    private String keyword;
    /**
     * whiteColor and greyColor are the two alternating band colours. Whether the previous flag
     * equals whiteColor decides which one comes next.
     */
    private int redColor = 0xffeb333b;
    private int whiteColor = Color.WHITE;
    private int greyColor = 0xfff6f6f6;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhoneBookAdapter(Context context, RequestManager glide, int viewHolderRes, String keyword) {
        super(context, viewHolderRes);
        this.keyword = keyword;
    }

    protected PhoneBookHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_phonebook_list_row, parent, false);
        return new PhoneBookHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ContactInfo item, int position) {
        PhoneBookHolder viewHolder = (PhoneBookHolder) holder;

        // The first row always begins a white band. Saving that colour on the item gives row 1 a
        // flag to compare against.
        if(position == 0) {
            item.setFlag(whiteColor);
        }

        // 同一部门沿用上一行的底色，换部门时切换底色
        if (position > 0) {
            // This relies on the previous item's flag having been set by its own bind. For
            // departments A, A, B, B, C the bands come out white, white, grey, grey, white.
            ContactInfo contactInfo = getItem(position - 1);
            if (item.getDeptName().equals(contactInfo.getDeptName())) {
                // INVISIBLE keeps the space of the hidden views. Visibility is set in every branch
                // because a recycled holder keeps the last row's state.
                viewHolder.tvDeptName.setVisibility(View.INVISIBLE);
                viewHolder.tvDeptPhone.setVisibility(View.INVISIBLE);
                viewHolder.llLine.setBackgroundColor(contactInfo.getFlag());
                item.setFlag(contactInfo.getFlag());
            } else {
                viewHolder.tvDeptName.setVisibility(View.VISIBLE);
                viewHolder.tvDeptPhone.setVisibility(View.VISIBLE);
                if(contactInfo.getFlag() == whiteColor) {
                    viewHolder.llLine.setBackgroundColor(greyColor);
                    item.setFlag(greyColor);
                } else {
                    viewHolder.llLine.setBackgroundColor(whiteColor);
                    item.setFlag(whiteColor);
                }
            }
        } else {
            viewHolder.tvDeptName.setVisibility(View.VISIBLE);
            viewHolder.tvDeptPhone.setVisibility(View.VISIBLE);
            viewHolder.llLine.setBackgroundColor(whiteColor);
        }

        viewHolder.tvDeptName.setText(item.getDeptName());
        viewHolder.tvDeptPhone.setText(item.getDeptPhone());
        viewHolder.tvUserName.setText(item.getUserName());
        viewHolder.tvExtPhone.setText(item.getExtPhone());
        viewHolder.tvMobile.setText(item.getMobile());
        viewHolder.tvWeixin.setText(item.getWeixin());
        // A null user id shows as empty text.
        viewHolder.tvUserId.setText(item.getUserId() == null ? "" : item.getUserId().toString());
    }

    static class PhoneBookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deptName)
        TextView tvDeptName;
        @BindView(R.id.tv_deptPhone)
        TextView tvDeptPhone;
        @BindView(R.id.tv_userName)
        TextView tvUserName;
        @BindView(R.id.tv_extPhone)
        TextView tvExtPhone;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_weixin)
        TextView tvWeixin;
        @BindView(R.id.tv_userId)
        TextView tvUserId;

        @BindView(R.id.ll_line)
        LinearLayout llLine;

        PhoneBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
