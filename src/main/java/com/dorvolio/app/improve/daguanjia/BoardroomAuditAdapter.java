/*
 * Adapter for reservation rows. Each row inflates item_boardroom_audit and is filled from one
 * BoardroomReservation with the room name, requester, time range and remark.
 */
package com.dorvolio.app.improve.daguanjia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.daguanjia.dto.BoardroomReservation;

import cn.common.util.date.DateUtils;

/**
 * 待审核的会议室预约：一行一个预约
 */
public class BoardroomAuditAdapter extends BaseAdapter2<BoardroomReservation> {

    public BoardroomAuditAdapter(Context context, RequestManager requestManager, int mode, String type) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder with nothing cached is enough, because the bind step looks up
        // each view by id every time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_boardroom_audit, parent, false)) {
        };
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BoardroomReservation item, int position) {
        // Every findViewById below runs on each bind, which costs one lookup per field per row
        // shown.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_boardroom_name)).setText(item.getBoardroomName());
        ((TextView) row.findViewById(R.id.tv_boardroom_user)).setText(item.getDeptName() + "-" + item.getUser().getName());
        ((TextView) row.findViewById(R.id.tv_boardroom_time)).setText(DateUtils.format(item.getStartTime(), "yyyy-MM-dd HH:mm")
                + "-" + DateUtils.format(item.getEndTime(), "HH:mm"));
        ((TextView) row.findViewById(R.id.tv_boardroom_remark)).setText(item.getRemark());
    }
}
