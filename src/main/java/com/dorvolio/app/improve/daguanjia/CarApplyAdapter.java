/*
 * Shows car reservation records as list rows, with one CarApplyHolder per row. The base adapter's
 * default hooks are overridden: creating a holder inflates item_car_apply, and the holder's
 * constructor fills its annotated view fields through ButterKnife. Binding copies each
 * reservation's department, applicant, destination, companions, booking date and time span, and
 * reason text into those views. It also turns the status string into a coloured label and shows
 * the car number row only for approved records that have a number.
 */
package com.dorvolio.app.improve.daguanjia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.daguanjia.dto.CarReservation;

import java.util.Date;

import cn.common.util.date.DateUtils;

/**
 * 用车申请记录适配器
 */
public class CarApplyAdapter extends BaseAdapter2<CarReservation> {

    private String applyType;

    /**
     * Text colours for the status label, given as ARGB ints and passed straight to setTextColor.
     */
    private  int rejectColor = 0xFFEB333B;
    private  int pendingColor = 0xFF37373A;
    private  int agreeColor = 0xFF1AAE52;

    /**
     * The layout id goes to the base adapter, and applyType is kept in a field.
     */
    public CarApplyAdapter(Context context, RequestManager glideRequestManager, int layoutId,String applyType) {
        super(context, layoutId);
        this.applyType = applyType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Always inflates item_car_apply, whatever the viewType. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    protected CarApplyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_apply, parent, false);
        return new CarApplyHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CarReservation reservation, int position) {
        // The cast holds because every default holder comes from createHolder.
        CarApplyHolder carApplyHolder = (CarApplyHolder) holder;
        carApplyHolder.tvDeptName.setText(reservation.getDeptName());//申请部门
        carApplyHolder.tvUserName.setText(reservation.getUser().getName());//申请人
        carApplyHolder.tvDestinationName.setText(reservation.getDestination());//目的地
        carApplyHolder.tvMembers.setText(reservation.getMembers().toString());

        // One start value supplies both the date cell and the first half of the time span.
        Date startDate = reservation.getStartTime();
        String startDay = DateUtils.format(startDate, "yyyy-MM-dd");
        carApplyHolder.tvBookDate.setText(startDay);

        String startTime = DateUtils.format(startDate, "HH:mm");
        Date endDate_temp = reservation.getEndTime();
        String endTime = DateUtils.format(endDate_temp, "HH:mm");
        // A start of 09:30 and an end of 11:00 give "09:30-11:00". Only the clock times are shown,
        // so an end on a later day is not visible in this cell.
        carApplyHolder.tvBookTime.setText(startTime + "-" + endTime);
        // A status other than NEW, AGREE or REJECT keeps this pending label and colour.
        String stateStr="待审批";
        // The default colour is set before the branch because holders are reused. Without it, a
        // row with an unknown status would keep the previous row's colour.
        carApplyHolder.tvStatus.setTextColor(pendingColor);
        String status=reservation.getStatus();
        // The comparison is case-sensitive, so "agree" falls through to the pending default.
        if (status.equals("NEW")) {
            stateStr ="待审批";
            carApplyHolder.tvStatus.setTextColor(pendingColor);
        } else if (status.equals("AGREE")) {
            stateStr ="通过";
            carApplyHolder.tvStatus.setTextColor(agreeColor);
        } else if (status.equals("REJECT")) {
            stateStr ="驳回";
            carApplyHolder.tvStatus.setTextColor(rejectColor);
        }
        carApplyHolder.tvStatus.setText(stateStr);
        carApplyHolder.tvResion.setText(reservation.getResion());//预订事由
        carApplyHolder.tvRejectResion.setText(reservation.getRejectReason());//驳回原因
        // Visibility is set in both branches because a reused holder may still show a car number
        // from an earlier row. An AGREE record with an empty car number hides the row.
        if (reservation.getStatus().equals("AGREE") && !TextUtils.isEmpty(reservation.getCarNum())) {//车牌号
            carApplyHolder.llCarNum.setVisibility(View.VISIBLE);
            carApplyHolder.tvCarNum.setText(reservation.getCarNum());
        } else {
            carApplyHolder.llCarNum.setVisibility(View.GONE);
        }


    }

    static class CarApplyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDeptName)
        TextView tvDeptName;//申请部门
        @BindView(R.id.tvUserName)
        TextView tvUserName;//申请人
        @BindView(R.id.llDeptName)
        LinearLayout llDeptName;//申请部门
        @BindView(R.id.tvDestinationName)
        TextView tvDestinationName;//目的地
        @BindView(R.id.tvMembers)
        TextView tvMembers;//同行人
        @BindView(R.id.tvBookDate)
        TextView tvBookDate;//预订日期
        @BindView(R.id.tvBookTime)
        TextView tvBookTime;//预订时间
        @BindView(R.id.tvStatus)
        TextView tvStatus;//审批状态
        @BindView(R.id.llStrategyRate)
        LinearLayout llStrategyRate;
        @BindView(R.id.ivCarApplyRight)
        ImageView ivCarApplyRight;
        @BindView(R.id.llCarApplyRight)
        LinearLayout llCarApplyRight;
        @BindView(R.id.llCarApply)
        LinearLayout llCarApply;
        @BindView(R.id.tvResion)
        TextView tvResion;//预订事由
        @BindView(R.id.llResion)
        LinearLayout llResion;
        @BindView(R.id.tvRejectResion)
        TextView tvRejectResion;//驳回 原因
         @BindView(R.id.llCarNum)
        LinearLayout llCarNum;
        @BindView(R.id.tvCarNum)
        TextView tvCarNum;//车牌号

        /**
         * ButterKnife.bind fills the annotated fields from itemView. A layout without one of the
         * ids throws here, when the holder is created.
         */
        CarApplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
