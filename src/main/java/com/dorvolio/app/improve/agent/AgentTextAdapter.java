/*
 * Adapter that shows a list of strings, one per row, writing each into the row's tv_name view of
 * the given layout; it behaves the same as AgentRightAdapter.
 */
package com.dorvolio.app.improve.agent;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.util.List;

public class AgentTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int highlightColor = 0xffff543d;
    private int normalColor = Color.WHITE;

    public AgentTextAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the text changes per row; nothing else is set here.
        helper.setText(R.id.tv_name, item);
    }
}
