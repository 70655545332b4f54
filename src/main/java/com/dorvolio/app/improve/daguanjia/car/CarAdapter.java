/*
 * Supplies the car list rows for the base list adapter. The base class asks
 * onCreateDefaultViewHolder for a holder, which inflates item_list_car and lets ButterKnife fill
 * the holder's two TextViews. onBindDefaultViewHolder then writes one CompanyRecord's number and
 * name into them. The constructor hands context and mode to BaseAdapter2 and keeps the type
 * string.
 */
package com.dorvolio.app.improve.daguanjia.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.daguanjia.dto.CompanyRecord;

public class CarAdapter extends BaseAdapter2<CompanyRecord> {
    private int colorRed = 0xffeb333b;
    private int colorDarkGray = 0xff37373a;
    private int colorGreen= 0xff1aae52;
    private String type;
    public CarAdapter(Context context, RequestManager requestManager, int mode, String type) {
        super(context, mode);
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createCarHolder(parent, viewType);
    }

    /**
     * The view is inflated against the parent without being attached, so the RecyclerView can
     * attach it and apply the parent's layout params.
     */
    protected CarHolder createCarHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_car, parent, false);
        return new CarHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CompanyRecord record, int position) {
        // The cast relies on the holder having come from onCreateDefaultViewHolder, which only
        // ever makes CarHolder instances.
        CarHolder carHolder = (CarHolder) holder;
        carHolder.tvNum.setText(record.getNum());
        carHolder.tvName.setText(record.getName());


    }

    static class CarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_num)
        TextView tvNum;
        @BindView(R.id.tv_car_name)
        TextView tvName;

        CarHolder(View itemView) {
            super(itemView);
            // The binding looks up tv_car_num and tv_car_name in itemView and fails if either is
            // missing from item_list_car.
            ButterKnife.bind(this, itemView);
        }
    }

}
