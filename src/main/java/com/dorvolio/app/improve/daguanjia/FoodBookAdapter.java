/*
 * Turns MealReservation items into RecyclerView rows as a BaseAdapter2 subclass.
 * onCreateDefaultViewHolder delegates to createHolder, which inflates widget_foodbook_list_row and
 * wraps it in a FoodBookHolder whose TextViews ButterKnife fills. onBindDefaultViewHolder then
 * writes one item's fields into those views. Two values are reshaped on the way: the
 * comma-separated food dates become a month prefix followed by day numbers, and the status code
 * selects both a label and a text colour.
 */
package com.dorvolio.app.improve.daguanjia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.daguanjia.dto.MealReservation;

/**
 * 加餐申请
 */

public class FoodBookAdapter extends BaseAdapter2<MealReservation> {

    private String keyword;

    /**
     * Status text colours as opaque ARGB ints: rejectColor for REJECT, agreeColor for AGREE, and
     * pendingColor for NEW and for any other code.
     */
    private int rejectColor = 0xffeb333b;
    private int pendingColor = 0xff37373a;
    private int agreeColor = 0xff1aae52;


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FoodBookAdapter(Context context, RequestManager glide, int viewHolderRes, String keyword) {
        super(context, viewHolderRes);
        this.keyword = keyword;
    }

    protected FoodBookHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself. Passing parent still
        // lets the row's root view get layout params suited to the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_foodbook_list_row, parent, false);
        return new FoodBookHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MealReservation item, int position) {
        FoodBookHolder viewHolder = (FoodBookHolder) holder;

        viewHolder.tvUser.setText(item.getUser().getName());
        // Nullable boxed values are shown as empty text rather than the string "null".
        viewHolder.tvDepId.setText(item.getDepId() == null ? "" : item.getDepId().toString());
        viewHolder.tvResion.setText(item.getResion());
        viewHolder.tvMembers.setText(item.getMembers() == null ? "" : item.getMembers().toString());
        viewHolder.tvOtherTime.setText(item.getOtherTime());

        StringBuffer strBuf = new StringBuffer();
        String foodDate = item.getFoodDate();
        if (!TextUtils.isEmpty(foodDate)) {
            // The month is read from characters 5–6 of the first entry and each day from an
            // entry's last two characters, as in yyyy-MM-dd. Every day is listed under the first
            // entry's month, so entries with month MM and days d1, d2 give MM月：d1,d2.
            String[] dates = foodDate.split(",");
            if(!TextUtils.isEmpty(dates[0])) {
                strBuf.append(dates[0].substring(5, 7));
                strBuf.append("月：");
            }
            for(int i = 0; i < dates.length; i++) {
                String d = dates[i];
                if(!TextUtils.isEmpty(d)) {
                    strBuf.append(d.substring(d.length() - 2, d.length()));
                    strBuf.append(",");
                }
            }
        }
        // Every non-empty buffer ends with the comma added after its last day, and that comma is
        // cut off. An empty buffer, from a missing food date, is shown as empty text.
        viewHolder.tvFoodDate.setText(strBuf.length() > 1 ? strBuf.substring(0, strBuf.length()-1) : strBuf.toString());
        viewHolder.tvFoodTime.setText(item.getFoodTime());
        String statuStr = item.getStatus();
        // The text and colour default to pending.
        String statu = "待审批";
        // The colour is written on every bind because a recycled holder still carries the previous
        // row's status colour. Codes other than NEW, AGREE and REJECT keep this pending look.
        viewHolder.tvStatus.setTextColor(pendingColor);
        if (statuStr.equals("NEW")) {
            statu = "待审批";
            viewHolder.tvStatus.setTextColor(pendingColor);
        } else if (statuStr.equals("AGREE")) {
            statu = "通过";
            viewHolder.tvStatus.setTextColor(agreeColor);
        } else if(statuStr.equals("REJECT")) {
            statu = "驳回";
            viewHolder.tvStatus.setTextColor(rejectColor);
        }
        viewHolder.tvStatus.setText(statu);

        viewHolder.tvRejectResion.setText(item.getRejectResion());
    }

    /**
     * The row views are package-private fields so that FoodBookAdapter$FoodBookHolder_ViewBinding
     * can assign them. ButterKnife.bind in the constructor runs that binding, so the fields are
     * set before the first bind.
     */
    static class FoodBookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_depId)
        TextView tvDepId;
        @BindView(R.id.tv_resion)
        TextView tvResion;
        @BindView(R.id.tv_members)
        TextView tvMembers;
        @BindView(R.id.tv_otherTime)
        TextView tvOtherTime;
        @BindView(R.id.tv_foodDate)
        TextView tvFoodDate;
        @BindView(R.id.tv_foodTime)
        TextView tvFoodTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_rejectResion)
        TextView tvRejectResion;

        FoodBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
