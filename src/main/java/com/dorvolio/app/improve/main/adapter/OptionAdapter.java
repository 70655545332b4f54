/*
 * Binds each OptionItem to tv_option as text plus a selected state. Taps are registered as child
 * clicks on tv_option, so they reach the adapter's item-child click listener, not its item click
 * listener.
 */
package com.dorvolio.app.improve.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.util.List;

/**
 * 选择项列表，点击项由 tv_option 的子控件点击处理
 */
public class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

    public OptionAdapter(int layoutResId, List<OptionItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item) {
        helper.setText(R.id.tv_option, item.getDescription());
        helper.getView(R.id.tv_option).setSelected(item.getSelected() == 1);
        helper.addOnClickListener(R.id.tv_option);
    }
}
