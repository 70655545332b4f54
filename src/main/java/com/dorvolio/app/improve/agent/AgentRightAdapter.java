package com.dorvolio.app.improve.agent;

import android.graphics.Color;
import android.support.annotation.aa;
import android.support.annotation.ag;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f_2;
import com.dorvolio.app.R;

import java.util.List;

/**
 * Puts each string of the list into the tv_name view of the row layout, one row per item.
 */
public class AgentRightAdapter extends c_2<String, f_2> {

    private int highlightColor = 0xffff543d;
    private int normalColor = Color.WHITE;

    public AgentRightAdapter(@aa int layoutResId, @ag List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(f_2 helper, String item) {
        helper.a(R.id.tv_name, item);
    }
}
