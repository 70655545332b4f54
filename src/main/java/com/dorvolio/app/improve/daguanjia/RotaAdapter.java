/*
 * Renders DutyRoster items as RecyclerView rows through a BaseAdapter2 subclass: createHolder
 * inflates widget_rota_list_row into a RotaHolder, and onBindDefaultViewHolder fills it. Binding
 * formats the roster date and derives a weekday name from it through Calendar. It highlights the
 * row whose date DateUtils.isToday accepts, using todayColor and fake-bold text. It also reflows
 * the comma-separated leader names one per line and the duty names two per line, separated by
 * three spaces.
 */
package com.dorvolio.app.improve.daguanjia;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dorvolio.app.improve.daguanjia.dto.DutyRoster;

import cn.common.util.date.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 值班表
 */

public class RotaAdapter extends BaseAdapter2<DutyRoster> {

    private String keyword;
    /**
     * Row backgrounds: todayColor for today's entry and defaultColor for every other entry.
     */
    private int todayColor = 0xfffde0dc;
    private int defaultColor = Color.WHITE;
    private int darkColor = 0xff1aae52;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RotaAdapter(Context context, RequestManager glide, int viewHolderRes, String keyword) {
        super(context, viewHolderRes);
        this.keyword = keyword;
    }

    protected RotaHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_rota_list_row, parent, false);
        return new RotaHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DutyRoster item, int position) {
        RotaHolder viewHolder = (RotaHolder) holder;

        Date rotaDate = item.getRotaDate();
        // With no date the text is empty and day stays 0, which matches no case below, so the
        // weekday is empty too.
        String rotaDateStr = rotaDate == null ? "" : DateUtils.format(rotaDate, "yyyy-MM-dd");
        viewHolder.tvRotaDate.setText(rotaDateStr);
        // DAY_OF_WEEK counts from SUNDAY = 1 to SATURDAY = 7 whatever the locale, which is the
        // numbering the switch relies on. The Calendar uses the default time zone.
        Calendar cal = Calendar.getInstance();
        int day = 0;
        if (rotaDate != null) {
            cal.setTime(rotaDate);
            day = cal.get(Calendar.DAY_OF_WEEK);
        }
        String weekName = "";
        switch (day) {
            case 1:
                weekName = "星期日";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            case 7:
                weekName = "星期六";
                break;
        }
        viewHolder.tvWeekName.setText(weekName);
        // Both branches set the background and all four bold flags, because a recycled holder
        // still carries the previous row's highlight.
        if(rotaDate != null && DateUtils.isToday(rotaDate.getTime())) {
            viewHolder.llLine.setBackgroundColor(todayColor);
            viewHolder.tvDutyManNames.getPaint().setFakeBoldText(true);
            viewHolder.tvLeaderName.getPaint().setFakeBoldText(true);
            viewHolder.tvWeekName.getPaint().setFakeBoldText(true);
            viewHolder.tvRotaDate.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.llLine.setBackgroundColor(defaultColor);
            viewHolder.tvDutyManNames.getPaint().setFakeBoldText(false);
            viewHolder.tvLeaderName.getPaint().setFakeBoldText(false);
            viewHolder.tvWeekName.getPaint().setFakeBoldText(false);
            viewHolder.tvRotaDate.getPaint().setFakeBoldText(false);
        }

        String leaderName = item.getLeaderName();
        StringBuffer strBuf = new StringBuffer();
        String str = "";
        // Names are split on commas and each is followed by a newline, so X,Y becomes X and Y on
        // two lines once the trailing newline is removed. The loop stops at the first empty name,
        // so X,,Y shows only X, and a list starting with a comma shows nothing.
        if (!TextUtils.isEmpty(leaderName)) {
            String[] names = leaderName.split(",");
            for (int i = 0; i < names.length; i++) {
                String  name = names[i];
                if(TextUtils.isEmpty(name)) break;
                strBuf.append(name);
                strBuf.append("\n");
            }
            if(strBuf.toString().endsWith("\n")) {
                str = strBuf.substring(0, strBuf.length() - 1);
            } else {
                str = strBuf.toString();
            }
        }
        viewHolder.tvLeaderName.setText(str);


        // 值班人员每行显示两个
        String dutyManNames = item.getDutyManNames();
        strBuf = new StringBuffer();
        str = "";
        if (!TextUtils.isEmpty(dutyManNames)) {
            String[] names = dutyManNames.split(",");
            // i + 1 counts names: a newline follows each second name and three spaces follow the
            // others. So A,B,C gives A and B on one line and C plus three spaces on the next. Only
            // a trailing newline is trimmed, so A,B shows just A   B. An empty name ends the list
            // here too.
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                if(TextUtils.isEmpty(name)) break;
                strBuf.append(name);
                if((i + 1) % 2 == 0) {
                    strBuf.append("\n");
                } else {
                    strBuf.append("   ");
                }
            }
            if(strBuf.toString().endsWith("\n")) {
                str = strBuf.substring(0, strBuf.length() - 1);
            } else {
                str = strBuf.toString();
            }
        }
        viewHolder.tvDutyManNames.setText(str);

        viewHolder.tvDutyManIds.setText(item.getDutyManIds());
        // A null leader id shows as empty text; the duty ids and the remark are set as they are.
        viewHolder.tvLeaderId.setText(item.getLeaderId()==null ? "" : item.getLeaderId().toString());
        viewHolder.tvRemark.setText(item.getRemark());
    }

    /**
     * The fields are package-private so that RotaAdapter$RotaHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    static class RotaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rotaDate)
        TextView tvRotaDate;
        @BindView(R.id.tv_leaderName)
        TextView tvLeaderName;
        @BindView(R.id.tv_dutyManNames)
        TextView tvDutyManNames;
        @BindView(R.id.tv_dutyManIds)
        TextView tvDutyManIds;
        @BindView(R.id.tv_leaderId)
        TextView tvLeaderId;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_weekName)
        TextView tvWeekName;

        @BindView(R.id.ll_line)
        LinearLayout llLine;

        RotaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
