/*
 * Renders each PriceOption as one subscription row and routes taps on its subscribe button to the
 * item-child listener set by PayActivity.
 */
package com.dorvolio.app.improve.pay;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.bravevel.common.R;

public class PayPriceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PriceOption, BaseViewHolder> {

    public PayPriceAdapter(@LayoutRes int layoutResId, @NonNull List<PriceOption> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder vHolder, PriceOption item) {
        vHolder.setText(R.id.tv_sale_count, item.getMonths() + "个月");
        vHolder.setText(R.id.tv_ope, "￥"+item.getPrice());
        // A 1-month row hides the per-month line, since it would repeat the price; others show it,
        // so 12 months at 120.0 reads 折合￥10.0/月.
        if(item.getMonths()==1){
            vHolder.getView(R.id.tv_zhehe_price).setVisibility(View.GONE);
        }else{
            vHolder.setText(R.id.tv_zhehe_price, "折合￥" + item.getMonthlyPrice()+"/月");
            vHolder.getView(R.id.tv_zhehe_price).setVisibility(View.VISIBLE);
        }
        // Selection is reapplied on every bind, because recycled rows keep the state of whatever
        // option they showed last.
        if (item.isSelected() == 1) {
            vHolder.getView(R.id.tv_subscribe).setSelected(true);
            vHolder.getView(R.id.iv_subscribe_check).setVisibility(View.VISIBLE);
        } else {
            vHolder.getView(R.id.tv_subscribe).setSelected(false);
            vHolder.getView(R.id.iv_subscribe_check).setVisibility(View.GONE);
        }
        vHolder.addOnClickListener(R.id.tv_subscribe);
    }

}
