/*
 * Shows one row per StatsSummary: BaseQuickAdapter calls convert for each item, which fills three
 * text views and registers the stats_list child for item-child click events.
 */
package com.dorvolio.app.improve.stats;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.util.List;

public class StatsAdapter extends BaseQuickAdapter<StatsSummary,BaseViewHolder> {

    public StatsAdapter(@LayoutRes int layoutResId, @Nullable List<StatsSummary> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatsSummary item) {
        helper.setText(R.id.stats_item_name, item.getName());
        // A null num or total shows as "0" instead of failing on toString; a count of 12 shows as
        // "12".
        helper.setText(R.id.stats_item_today,item.getNum() == null? "0":item.getNum().toString());
        helper.setText(R.id.stats_item_total, item.getTotal() == null ? "0" : item.getTotal().toString());
        helper.addOnClickListener(R.id.stats_list);
    }
}
