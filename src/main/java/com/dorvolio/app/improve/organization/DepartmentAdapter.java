/*
 * Shows a list of Company records as department rows in a RecyclerView. onCreateDefaultViewHolder
 * inflates a department_item row and wraps it in a DepartmentHolder, whose constructor binds the
 * five TextViews through ButterKnife. onBindDefaultViewHolder then copies one Company's fields
 * into those views each time a row is shown or reused.
 */
package com.dorvolio.app.improve.organization;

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
import com.dorvolio.app.improve.organization.model.Company;

public class DepartmentAdapter extends BaseAdapter2<Company> {

    private String filter;
    private int pendingColor = 0xffeb333b;
    private int defaultColor = 0xff37373a;
    private int approvedColor = 0xff1aae52;

    /**
     * requestManager is accepted but not kept; the layout id goes to BaseAdapter2 and filter is
     * stored as given.
     */
    public DepartmentAdapter(Context context, RequestManager requestManager, int layoutId, String filter) {
        super(context, layoutId);
        this.filter = filter;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the RecyclerView to attach it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_item, parent, false);
        return new DepartmentHolder(v);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder pHolder, Company application, int pPosition) {
        DepartmentHolder holder = (DepartmentHolder) pHolder;
        // companyId and sort are objects that may be null, so each is null-checked and shown as an
        // empty string; for example a sort of 3 is shown as "3", and a missing one clears text
        // left over from a reused row.
        holder.tvCompanyId.setText( null == application.getCompanyId() ? "" :application.getCompanyId().toString());
        // name, phone and invite code are strings passed to setText as they are.
        holder.tvName.setText( application.getName());
        holder.tvPhone.setText(application.getPhone());
        holder.tvInviteCode.setText(application.getInviteCode());
        holder.tvSort.setText(null == application.getSort() ? "" : application.getSort().toString());

    }


    /**
     * Holds one row's views; its fields are filled when it is built and read on every bind.
     */
    static class DepartmentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_companyId)
        TextView tvCompanyId;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_inviteCode)
        TextView tvInviteCode;
        @BindView(R.id.tv_sort)
        TextView tvSort;



        DepartmentHolder(View view) {
            super(view);
            // ButterKnife.bind fills each @BindView field from the given view, so the view passed
            // in must contain all five ids.
            ButterKnife.bind(this, view);
        }
    }

}
