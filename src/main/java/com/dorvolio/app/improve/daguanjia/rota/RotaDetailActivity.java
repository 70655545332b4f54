/*
 * Opens one day's roster screen. The caller passes a date string, which is shown in the header,
 * and initWidget adds one fragment for the leader and one for the duty staff into their
 * containers.
 */
package com.dorvolio.app.improve.daguanjia.rota;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;

/**
 * 一天的值班：带班领导和值班人员两组格子，点选即保存
 */
public class RotaDetailActivity extends BaseTitleActivity {

    public static void start(Activity activity, String date) {
        Intent intent = new Intent(activity, RotaDetailActivity.class);
        // The date travels as a plain string under the key date and is shown as given, without
        // parsing.
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rota_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_roster;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) findViewById(R.id.todayTv)).setText(getIntent().getStringExtra("date"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.leader_container, LeaderFragment.newInstance())
                .add(R.id.duty_container, DutyManFragment.newInstance())
                .commit();
    }
}
