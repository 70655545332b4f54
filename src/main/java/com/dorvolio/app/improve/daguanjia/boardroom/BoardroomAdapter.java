/*
 * Renders each SettingItem as a list row showing its name, order number, active status and
 * approval status. onCreateDefaultViewHolder inflates list_item_boardroom into a BoardroomHolder,
 * and onBindDefaultViewHolder writes the item's values into that holder's views. The two status
 * flags map null to an empty label, 0 to one word and any other number to another.
 */
package com.dorvolio.app.improve.daguanjia.boardroom;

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
import com.dorvolio.app.improve.daguanjia.dto.SettingItem;

public class BoardroomAdapter extends BaseAdapter2<SettingItem> {
	private int colorLight = 0xffeb333b;
	private int colorDark = 0xff37373a;
	private int colorAccent = 0xff1aae52;

	private String label;

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int  viewType) {
		return createBoardroomHolder(parent, viewType);
	}

	public BoardroomAdapter(Context context, RequestManager requestManager, int row, String label) {
		super(context, row);
		// label is stored here but no method in this class reads it, and the RequestManager
		// argument is not kept.
		this.label = label;
	}

	protected BoardroomHolder createBoardroomHolder(ViewGroup parent, int  viewType) {
		// Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
		// parent's layout params still apply.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_boardroom, parent, false);
		return new BoardroomHolder(view);
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder rawHolder, SettingItem item, int position) {
		// The cast holds only because onCreateDefaultViewHolder always returns a BoardroomHolder.
		BoardroomHolder holder = (BoardroomHolder)rawHolder;
		holder.tvName.setText(item.getName());
		// A null order number shows as empty text rather than the string "null".
		holder.tvXh.setText(item.getXh() == null ? "" : item.getXh().toString());
		// Only 0 reads as disabled (禁用); any other value, such as 1 or 2, reads as enabled (启用),
		// and null leaves the label blank. The audit label below follows the same rule with 无需审批
		// and 需审批.
		holder.tvIsActive.setText(item.getIsActive() == null ? "" : item.getIsActive() == 0 ? "禁用" : "启用");
		holder.tvIsNeedAudit.setText(item.getIsNeedAudit() == null ? "" : item.getIsNeedAudit() == 0 ? "无需审批" : "需审批");
	}

	static class BoardroomHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name) TextView tvName;
		@BindView(R.id.tv_xh) TextView tvXh;
		@BindView(R.id.tv_isActive) TextView tvIsActive;
		@BindView(R.id.tv_isNeedAudit) TextView tvIsNeedAudit;

		BoardroomHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
