/*
 * Lists RoleConfig entries, each row a function name with flags for common, department and system
 * users. For every row, onBindDefaultViewHolder writes the three flag texts and the sort value,
 * marks each flag's icon selected when its text is "1", and highlights the column of the current
 * user type. That type starts from the constructor or setUserType, but on each bind it is replaced
 * from AccountManager while someone is logged in. Rows come from createHolder, which inflates
 * item_role and lets ButterKnife fill the holder's views.
 */
package com.dorvolio.app.improve.sys;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.sys.role.RoleConfig;

public class RoleInfoAdapter extends BaseAdapter2<RoleConfig> {

    /**
     * Colors are ARGB ints; the leading ff makes them fully opaque.
     */
    private int selectedColor = 0xfffde0dc;//当前用户类型颜色
    private int normalColor = Color.WHITE;//默认颜色
    private int accentColor = 0xff1aae52;

    /**
     * Only "1", "2" and "3" pick a highlighted column; the field must be non-null when a row
     * binds, because a switch on a null String throws NullPointerException.
     */
    private String userType;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RoleInfoAdapter(Context context, RequestManager requests, int layoutResId,String userType) {
        super(context, layoutResId);
        this.userType = userType;
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to parent itself.
     */
    protected RoleInfoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role, parent, false);
        return new RoleInfoHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, RoleConfig data, int position) {
        final RoleInfoHolder holder = (RoleInfoHolder) viewHolder;
        //当前登录用户类型
        if(AccountManager.isLoggedIn()){
            userType = AccountManager.getCurrentUser().getUserType();
        }
        holder.tvFunctionName.setText(data.getFunctionName());
        //公共用户
        holder.tvCommonUser.setText(data.getCommonUser());
        // Both branches set the state because holders are recycled; skipping the false case would
        // leave a previous row's selection on this icon. Only the exact text "1" selects it, while
        // null or "0" does not.
        if(data.getCommonUser()!=null && data.getCommonUser().equals("1")){
            holder.ivCommonUser.setSelected(true);
        }else {
            holder.ivCommonUser.setSelected(false);
        }
        //业务用户
        holder.tvDeptUser.setText(data.getDeptUser());
        if(data.getDeptUser()!=null && data.getDeptUser().equals("1")){
            holder.ivDeptUser.setSelected(true);
        }else {
            holder.ivDeptUser.setSelected(false);
        }

        //系统用户
        holder.tvSysUser.setText(data.getSysUser());
        if(data.getSysUser() != null && data.getSysUser().equals("1")){
            holder.ivSysUser.setSelected(true);
        }else {
            holder.ivSysUser.setSelected(false);
        }

        //排序
        holder.tvSort.setText(data.getSort()==null?"":data.getSort().toString());

        switch (userType){
            // Each case sets all three backgrounds, again because a recycled row may carry an
            // earlier highlight; with "2", only the department column gets selectedColor.
            case "1"://系统用户
                holder.llSysUser.setBackgroundColor(selectedColor);
                holder.llDeptUser.setBackgroundColor(normalColor);
                holder.llCommonUser.setBackgroundColor(normalColor);
                break;
            case "2"://业务用户
                holder.llSysUser.setBackgroundColor(normalColor);
                holder.llDeptUser.setBackgroundColor(selectedColor);
                holder.llCommonUser.setBackgroundColor(normalColor);
                break;
            case "3"://公共用户
                holder.llSysUser.setBackgroundColor(normalColor);
                holder.llDeptUser.setBackgroundColor(normalColor);
                holder.llCommonUser.setBackgroundColor(selectedColor);
                break;
        }
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Fields are package-private so the generated RoleInfoAdapter$RoleInfoHolder_ViewBinding can
     * assign them.
     */
    static class RoleInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_functionName)
        TextView tvFunctionName;
        @BindView(R.id.tv_commonUser)
        TextView tvCommonUser;
        @BindView(R.id.iv_commonUser)
        ImageView ivCommonUser;
        @BindView(R.id.tv_deptUser)
        TextView tvDeptUser;
        @BindView(R.id.iv_deptUser)
        ImageView ivDeptUser;
        @BindView(R.id.tv_sysUser)
        TextView tvSysUser;
        @BindView(R.id.iv_sysUser)
        ImageView ivSysUser;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.ll_commonUser)
        LinearLayout llCommonUser;
        @BindView(R.id.ll_deptUser)
        LinearLayout llDeptUser;
        @BindView(R.id.ll_sysUser)
        LinearLayout llSysUser;

        RoleInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
