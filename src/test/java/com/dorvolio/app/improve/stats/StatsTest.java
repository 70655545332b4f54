/*
 * Tests of the statistics list, its line charts and the progress list's polling, with figures
 * taken from the server. The first stats row, 加餐申请, counts foodBook entries. One entry is
 * backdated by a day, so today's figure and the total differ. The progress test changes a task's
 * "num" on the server, starts and stops polling from the title bar, and checks which values reach
 * the row.
 */
package com.dorvolio.app.improve.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatsTest extends ServerTest {

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private StatsListActivity openStats() {
        loginAs("admin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 3).findViewById(R.id.rl_stats));
        // The stats entry on tab 3 starts StatsListActivity, which is built from that intent.
        return Robolectric.buildActivity(StatsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static List<Entry> points(LineChart chart) {
        return ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
    }

    @Test
    public void theListShowsTheServersFiguresAndARowOpensItsCharts() {
        server.foodBook.add(Map.of("resion", "加班"));
        server.foodBook.add(Map.of("resion", "招待"));
        // Entry 1 is made 24 hours old. Only entry 2 counts for today, so today is "1" and the
        // total is "2".
        server.foodBook.created.put(1L, new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        StatsListActivity stats = openStats();
        RecyclerView list = (RecyclerView) stats.findViewById(R.id.recycler_view);
        // The list holds five statistics rows, and row 0 is the one backed by foodBook.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        android.view.View row = row(list, 0);
        assertEquals("加餐申请", text(row, R.id.stats_item_name));
        assertEquals("1", text(row, R.id.stats_item_today));
        assertEquals("2", text(row, R.id.stats_item_total));

        click(row);
        StatsLineActivity line = Robolectric.buildActivity(StatsLineActivity.class, shadowOf(stats).getNextStartedActivity()).setup().get();
        assertEquals("1", ((TextView) line.findViewById(R.id.stats_today)).getText().toString());
        LineChart daily = line.findViewById(R.id.line_chart);
        LineChart total = line.findViewById(R.id.line_chart_total);
        waitFor(() -> daily.getData() != null && total.getData() != null);
        // The daily chart covers seven days. Index 6 is today and index 5 is yesterday, each with
        // one entry. The total chart's last point adds both, giving 2.
        assertEquals(7, points(daily).size());
        assertEquals(1f, points(daily).get(5).getY(), 0);
        assertEquals(1f, points(daily).get(6).getY(), 0);
        assertEquals(2f, points(total).get(6).getY(), 0);
        // The last x-axis label is today's date in MM/dd form.
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date()), total.getXAxis().label(6));
    }

    @Test
    public void pollingRefreshesTheProgressAndStopsWhenAsked() {
        loginAs("admin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 3).findViewById(R.id.rl_progress));
        ProgressListActivity progress = Robolectric.buildActivity(ProgressListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) progress.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "40".equals(text(row(list, 0), R.id.pd_finish_num)));

        server.tasks.rows.get(0).put("num", 60L);
        // The title button starts polling. Two idle seconds let a poll run, and it brings the
        // changed value of 60 to the row.
        click(progress.findViewById(R.id.iv_title_right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "60".equals(text(row(list, 0), R.id.pd_finish_num)));

        // A second tap stops polling.
        click(progress.findViewById(R.id.iv_title_right));
        // A poll already out is answered before the figure changes.
        settle(300);
        server.tasks.rows.get(0).put("num", 80L);
        // Three more two-second steps pass with pauses between them. None of them may bring in 80,
        // so the row keeps showing 60.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle(300);
        }
        assertEquals("60", text(row(list, 0), R.id.pd_finish_num));
    }
}
