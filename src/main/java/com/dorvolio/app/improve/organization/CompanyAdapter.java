/*
 * Turns a paged list of office users into list rows, each showing name, invite code, mobile,
 * linked user name, active flag and office id, plus a selection marker. The fragment's click
 * handling writes the role field and binding reads it back: role 1 marks the row as selected, and
 * any other role clears the marker.
 */
package com.dorvolio.app.improve.organization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.organization.model.OfficeUser;

public class CompanyAdapter extends BaseAdapter2<OfficeUser> {
    private int colorLight = 0xFFEB333B;
    private int colorGray = 0xFF37373A;
    private int colorDark = 0xFF1AAE52;
    private String extraInfo;


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same company row holder.
        return onCreateHolder(parent, viewType);
    }

    public CompanyAdapter(Context context, RequestManager
            glide, int pageSize, String extraInfo) {
        super(context, pageSize);
        this.extraInfo = extraInfo;
    }

    protected CompanyHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company, parent, false);
        return new CompanyHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, OfficeUser officeUser, int position) {

        CompanyHolder holder=(CompanyHolder)viewHolder;
        holder.tvName.setText(officeUser.getName());
        holder.tvInviteCode.setText(officeUser.getInviteCode());
        holder.tvUserMobile.setText(officeUser.getUserMobile());
        // A missing linked user or office id shows as empty text instead of failing on a null
        // reference.
        holder.tvUser.setText((officeUser.getUser()==null)?"":officeUser.getUser().getName());
        holder.tvIsActive.setText(officeUser.getIsActive());
        holder.tvOfficeId.setText((officeUser.getOfficeId()==null)?"":officeUser.getOfficeId().toString());


        // Both branches are needed because holders are recycled: a holder that last showed a
        // selected row must be reset when it is reused for an unselected one.
        if(officeUser.getRole()==1){
            holder.selectView.setSelected(true);
        }else{
            holder.selectView.setSelected(false);
        }

    }

    static class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_select)
        ImageView selectView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_invite_code)
        TextView tvInviteCode;
        @BindView(R.id.tv_user_mobile)
        TextView tvUserMobile;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_isactive)
        TextView tvIsActive;
        @BindView(R.id.tv_office_id)
        TextView tvOfficeId;



        CompanyHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields through this holder's generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
