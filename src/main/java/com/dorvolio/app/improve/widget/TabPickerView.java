/*
 * Lets the user pick and reorder channels. The order list holds every channel index in display
 * order, with the active channels first, and the checked list holds the ticked ones. build
 * rebuilds one row per entry of order. Ticking a row changes only checked, while moving a row up
 * changes order and rebuilds. getActive reads both lists to return the ticked channels in their
 * current order.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dorvolio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道选择：每个频道一行，勾选的显示，“上移”调整顺序；已显示的排在前面
 */
public class TabPickerView extends LinearLayout {

    private String[] titles;
    private final List<Integer> order = new ArrayList<>();
    private final List<Integer> checked = new ArrayList<>();

    public TabPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param active 正在显示的频道（titles 的下标），按显示顺序
     */
    public void setup(String[] titles, List<Integer> active) {
        this.titles = titles;
        order.clear();
        order.addAll(active);
        checked.clear();
        checked.addAll(active);
        // Appends each channel missing from active after the active ones; four titles with active
        // [2,0] give the order [2,0,1,3].
        for (int i = 0; i < titles.length; i++) {
            if (!order.contains(i)) {
                order.add(i);
            }
        }
        build();
    }

    private void build() {
        removeAllViews();
        for (int row = 0; row < order.size(); row++) {
            final int channel = order.get(row);
            final int position = row;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_picker, this, false);
            CheckBox box = view.findViewById(R.id.cb_channel);
            box.setText(titles[channel]);
            box.setChecked(checked.contains(channel));
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) returns false when the channel was not ticked, so one call
                    // both unticks and detects when to add; the Integer cast avoids remove(int
                    // index).
                    if (!checked.remove((Integer) channel)) {
                        checked.add(channel);
                    }
                }
            });
            view.findViewById(R.id.tv_move_up).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position > 0) {
                        // Swaps this row with the one above; order [2,0,1] with row 2 moved
                        // becomes [2,1,0]. The full rebuild refreshes the position that every
                        // row's listener captured.
                        order.add(position - 1, order.remove(position));
                        build();
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * 勾选的频道，按排好的顺序
     */
    public List<Integer> getActive() {
        List<Integer> active = new ArrayList<>();
        for (int channel : order) {
            if (checked.contains(channel)) {
                active.add(channel);
            }
        }
        return active;
    }
}
