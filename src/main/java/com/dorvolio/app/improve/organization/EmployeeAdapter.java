/*
 * Shows a list of Staff records as employee rows in a RecyclerView. onCreateDefaultViewHolder
 * inflates employee_item into an EmployeeHolder, which binds its nine TextViews through
 * ButterKnife. onBindDefaultViewHolder writes one Staff's fields into the row and maps the status
 * code to a label and a text color taken from the three color fields.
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
import com.dorvolio.app.improve.organization.model.Staff;

public class EmployeeAdapter extends BaseAdapter2<Staff> {

    private String filter;
    /**
     * Opaque ARGB ints passed straight to setTextColor: pendingColor is used for NEW,
     * approvedColor for AGREE, and defaultColor for REJECT or any other code.
     */
    private int pendingColor = 0xffeb333b;
    private int defaultColor = 0xff37373a;
    private int approvedColor = 0xff1aae52;

    /**
     * requestManager is not kept; the layout id goes to BaseAdapter2 and filter is stored.
     */
    public EmployeeAdapter(Context context, RequestManager requestManager, int layoutId, String filter) {
        super(context, layoutId);
        this.filter = filter;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_item, parent, false);
        return new EmployeeHolder(v);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder pHolder, Staff Staff, int pPosition) {
        EmployeeHolder holder = (EmployeeHolder) pHolder;
        // The company and department ids are objects that may be null; null shows as an empty
        // string, otherwise toString is used, e.g. 12 becomes "12".
        holder.tvCompanyId.setText(null == Staff.getCompanyId() ? "" : Staff.getCompanyId().toString());
        holder.tvDeptId.setText(null == Staff.getDeptId() ? "" : Staff.getDeptId().toString());
        holder.tvDeptName.setText(Staff.getDeptName());
        holder.tvName.setText(Staff.getName());
        holder.tvMobile.setText(Staff.getMobile());
        holder.tvRoles.setText(Staff.getRoles());
        holder.tvWeixin.setText(Staff.getWeixin());
        String status = Staff.getStatus();
        // A switch on a String throws NullPointerException when the value is null, so every record
        // must carry a status.
        switch (status) {
            // Every branch sets both the text and the color, because a reused row would otherwise
            // keep the previous row's color.
            case "NEW":
                holder.tvStatus.setText("待审");
                holder.tvStatus.setTextColor(pendingColor);
                break;
            case "AGREE":
                holder.tvStatus.setText("通过");
                holder.tvStatus.setTextColor(approvedColor);
                break;
            case "REJECT":
                holder.tvStatus.setText("驳回");
                holder.tvStatus.setTextColor(defaultColor);
                break;
            default:
                // An unknown code such as "PENDING" is shown exactly as received, in the default
                // color.
                holder.tvStatus.setText(status);
                holder.tvStatus.setTextColor(defaultColor);
                break;
        }
        holder.tvPassword.setText(Staff.getPassword());

    }


    /**
     * Holds one employee row's views, filled once at construction and rewritten on every bind.
     */
    static class EmployeeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_companyId)
        TextView tvCompanyId;
        @BindView(R.id.tv_deptId)
        TextView tvDeptId;
        @BindView(R.id.tv_deptName)
        TextView tvDeptName;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_roles)
        TextView tvRoles;
        @BindView(R.id.tv_weixin)
        TextView tvWeixin;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_password)
        TextView tvPassword;


        EmployeeHolder(View view) {
            super(view);
            // Binds all nine annotated fields, so the inflated row must contain every listed id.
            ButterKnife.bind(this, view);
        }
    }

}
