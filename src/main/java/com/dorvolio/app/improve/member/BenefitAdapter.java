/*
 * Recycler adapter that shows each benefit string as one row. Rows use the layout id passed in,
 * and each string goes into that layout's txtBenefitContent text view.
 */
package com.dorvolio.app.improve.member;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.util.List;

public class BenefitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedColor = Color.parseColor("#FFFF543D");
    private int defaultColor = Color.WHITE;

    public BenefitAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Runs once per visible row; the row's string becomes the text as is, with no trimming or
        // other formatting.
        helper.setText(R.id.txtBenefitContent, item);
    }
}
