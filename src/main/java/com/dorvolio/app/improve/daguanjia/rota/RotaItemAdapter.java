/*
 * Binds each StateItem to one grid cell, showing the name as text and state 1 as the selected
 * look; taps on the cell go to the adapter's child-click listener.
 */
package com.dorvolio.app.improve.daguanjia.rota;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.daguanjia.dto.StateItem;

import java.util.List;

/**
 * 人员格子：已选的显示为选中
 */
public class RotaItemAdapter extends BaseQuickAdapter<StateItem, BaseViewHolder> {

    public RotaItemAdapter(int layoutResId, List<StateItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StateItem item) {
        helper.setText(R.id.tvItem, item.getName());
        // state must be non-null, because it is unboxed for the comparison; any value other than 1
        // shows as unselected.
        helper.getView(R.id.tvItem).setSelected(item.getState() == 1);
        helper.addOnClickListener(R.id.tvItem);
    }
}
