/*
 * Binds each TaskStats row of the progress list: title, start and end times, done and total
 * counts, a per-second rate, elapsed seconds and a percentage bar. The item's checked flag decides
 * whether the pd_detail panel shows and which icon is drawn. The list screen flips that flag when
 * cb_done is tapped and rebinds the row.
 */
package com.dorvolio.app.improve.stats;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ProgressAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TaskStats, BaseViewHolder> {

    /**
     * One formatter is shared by every row and gives year-month-day plus 24-hour time. A null
     * start or end date shows as an empty string instead.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ProgressAdapter(@LayoutRes int layoutResId, @Nullable List<TaskStats> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskStats item) {
        helper.setText(R.id.pd_title, item.getName());
        helper.setText(R.id.pd_begin_time, item.getStartDate() == null ?
                "" : dateFormat.format(item.getStartDate()));
        helper.setText(R.id.pd_finish_time, item.getEndDate() == null ?
                "" : dateFormat.format(item.getEndDate()));
        helper.setText(R.id.pd_finish_num, item.getNum() == null ?
                "0" : item.getNum().toString());
        helper.setText(R.id.pd_todo_num, item.getSum() == null ?
                "0" : item.getSum().toString());

        //计算速率
        Double speed = 0d;
        // Both zero and null are excluded, so the division never runs on zero. The formula treats
        // the value as milliseconds per unit: 250 gives 1000 / 250 = 4.0, shown as "4/秒". Anything
        // above 1000, such as 3000, gives 0.33, which truncates to "0/秒".
        if (item.getSpeed() != null && item.getSpeed() != 0L) {
            speed = 1000 / item.getSpeed().doubleValue();
        }
        helper.setText(R.id.pd_finish_speed, item.getSpeed() == null || item.getSpeed() == 0L ?
                "0/秒" :
                (speed.intValue() + "/秒"));

        //每秒计时器 需要除以1000
        Double duration = 0d;
        // Milliseconds become whole seconds by truncation: 65400 becomes 65.4 and shows as "65 秒".
        // A null duration shows a bare "0" with no unit.
        if (item.getDuration() != null) {
            duration = item.getDuration().doubleValue() / 1000;
        }
        helper.setText(R.id.pd_time_duration, item.getDuration() == null ?
                "0" : (duration.intValue() + " 秒"));


        // The rate string is parsed as an integer and drawn against a maximum of 100, so it is
        // read as a percentage.
        helper.setProgress(R.id.pd_progress, Integer.parseInt(item.getRate()), 100);
        //已完成勾选设置
        if (item.isChecked()) {
            helper.getView(R.id.pd_detail).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.pd_icon, R.mipmap.progress_done);
        } else {
            helper.getView(R.id.pd_detail).setVisibility(View.GONE);
            helper.setImageResource(R.id.pd_icon, R.mipmap.progress);
        }
        // Registering cb_done here is what lets the activity's item-child click listener receive
        // taps on it.
        helper.addOnClickListener(R.id.cb_done);

    }


}
