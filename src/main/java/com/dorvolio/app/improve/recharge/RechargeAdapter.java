/*
 * Draws each recharge option as its amount followed by 元, marking the selected one with the view's
 * selected flag and white text and the others with the normal colour. It also registers the amount
 * view for child clicks, which the activity handles.
 */
package com.dorvolio.app.improve.recharge;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.util.List;

/**
 * 充值金额Adapter
 */

public class RechargeAdapter extends BaseQuickAdapter<RechargeOption, BaseViewHolder> {


    private int normalTextColor = 0xffff543d;
    private int selectedTextColor = Color.WHITE;

    public RechargeAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeOption> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RechargeOption item) {
        helper.setText(R.id.tvChargeAmount, item.getAmount() + "元");
        if (item.getState() == 1) {
            helper.getView(R.id.tvChargeAmount).setSelected(true);
            helper.setTextColor(R.id.tvChargeAmount, selectedTextColor);

        } else {
            helper.getView(R.id.tvChargeAmount).setSelected(false);
            helper.setTextColor(R.id.tvChargeAmount, normalTextColor);
        }
        // Without this registration the activity's item child click listener would never fire.
        helper.addOnClickListener(R.id.tvChargeAmount);


    }
}
