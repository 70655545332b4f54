/*
 * Tests the duty rota. It covers a session token the server rejects, switching the shown month,
 * and adding, editing and deleting a day. It also covers marking duty staff on a day's detail
 * screen. Days are seeded straight into server.rota through day, and the rota screen is opened
 * from the hub through open. daysScreen reaches the detail screen by long-pressing the only listed
 * day and building the activity from the intent that press started. TODAY is computed once at
 * class load and is the date that seeded and created days are compared with.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.daguanjia.rota.RotaDetailActivity;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

public class RotaTest extends ServerTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private RotaTabActivity activity;

    private RecyclerView open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = Robolectric.buildActivity(RotaTabActivity.class, openFromHub(main, "值班表")).setup().get();
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    /**
     * Seeds one day at midnight of date with the given leader and empty duty ids and names. It
     * returns the server's row map, so a test can watch later edits on it.
     */
    private Map<String, Object> day(String date, String leader) throws Exception {
        return server.rota.add(Map.of("rotaDate", ApiServer.time(date + " 00:00"), "leaderName", leader, "dutyManIds", "", "dutyManNames", ""));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs in as the administrator and opens the days screen of the one day listed. */
    private RotaDetailActivity daysScreen() {
        loginAs("admin");
        RecyclerView list = open();
        // Exactly one day must be listed, so callers seed one day in the current month before
        // calling this.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performLongClick();
        // The long press starts RotaDetailActivity; its intent is taken from the shadow and built
        // into a running activity.
        return Robolectric.buildActivity(RotaDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsRefused() {
        User user = loginAs("admin");
        // The user goes through JSON with its token replaced, so the saved session looks valid on
        // the device but is unknown to the server, and the list must then show the logged-out
        // message.
        AccountManager.saveUser(server.gson.fromJson(server.gson.toJson(user).replace(user.getToken(), "ended"), User.class));
        open();
        EmptyLayout state = (EmptyLayout) activity.findViewById(R.id.error_layout);
        waitFor(() -> "未登录".equals(text(state, R.id.empty_message)));
        assertEquals(EmptyLayout.NETWORK_ERROR, state.getErrorState());
    }

    @Test
    public void switchingTheMonthShowsThatMonthsDays() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        day(TODAY, "王芳");
        // The second day falls on the 3rd of last month, so only today's day is expected at first,
        // while the list shows the current month.
        day(new SimpleDateFormat("yyyy-MM").format(lastMonth.getTime()) + "-03", "李强");
        loginAs("admin");
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王芳", text(row(list, 0), R.id.tv_leaderName));

        click(activity.findViewById(R.id.tv_title_right_label));
        // The month wheel counts 1 to 12 while Calendar.MONTH counts from 0, hence the +1;
        // January, for example, is MONTH 0 and wheel value 1.
        wheels()[0].setValue(lastMonth.get(Calendar.YEAR));
        wheels()[1].setValue(lastMonth.get(Calendar.MONTH) + 1);
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "李强".equals(text(row(list, 0), R.id.tv_leaderName)));
    }

    @Test
    public void addADayEditItsLeaderAndDeleteIt() {
        loginAs("admin");
        RecyclerView list = open();
        click(activity.findViewById(R.id.iv_title_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.modify_datetime));
        // The date picker is confirmed unchanged, which is why the stored rotaDate is expected to
        // equal TODAY.
        confirm();
        click(sheet.findViewById(R.id.modify_leaderName));
        input(activity, "王芳");
        click(sheet.findViewById(R.id.modify_staffIds));
        // Names and ids are typed with a trailing comma, the same comma-ended form the server row
        // is expected to keep.
        input(activity, "李强,");
        click(sheet.findViewById(R.id.modify_name));
        input(activity, "3,");
        click(sheet.findViewById(R.id.modify_leaderId));
        input(activity, "1234567890");
        click(sheet.findViewById(R.id.btn_submit));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, Object> saved = server.rota.rows.get(0);
        assertEquals(TODAY, ApiServer.day(saved.get("rotaDate")));
        assertEquals("3,", saved.get("dutyManIds"));
        assertEquals("李强,", saved.get("dutyManNames"));
        assertEquals("1234567890", String.valueOf(saved.get("leaderId")));

        click(row(list, 0));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.modify_leaderName));
        input(activity, "赵敏");
        click(edit.findViewById(R.id.btn_submit));
        // The wait reads the adapter's item so it passes only after the list reloads; the server
        // row map is checked after it.
        waitFor(() -> "赵敏".equals(ServerTest.<com.dorvolio.app.improve.daguanjia.dto.DutyRoster>item(list, 0).getLeaderName()));
        assertEquals("赵敏", saved.get("leaderName"));
        click(row(list, 0));
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitForRefusal();
        // The connection is restored after the refused offline save so that the delete below can
        // reach the server.
        online();

        click(row(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.rota.rows.isEmpty());
    }

    @Test
    public void tappingADutyManOnTheDaysScreenSavesIt() throws Exception {
        Map<String, Object> today = day(TODAY, "王芳");
        RotaDetailActivity detail = daysScreen();
        // The detail screen holds separate grids for leaders and duty staff, each a recycler_view
        // inside its own container.
        RecyclerView duty = (RecyclerView) detail.findViewById(R.id.duty_container).findViewById(R.id.recycler_view);
        waitFor(() -> duty.getAdapter().getItemCount() == 2 && "王芳".equals(text(detail.getWindow().getDecorView(), R.id.tv_leader_name)));
        // Tapping the second duty entry saves that person, expected as a name and an id, each
        // followed by a comma.
        click(row(duty, 1).findViewById(R.id.tvItem));
        waitFor(() -> "李强,".equals(today.get("dutyManNames")));
        assertEquals("3,", today.get("dutyManIds"));

        User user = AccountManager.getCurrentUser();
        // The same token swap as in the session test makes the next save fail. The tapped entry
        // must then not stay selected, and the stored leader must be unchanged.
        AccountManager.saveUser(server.gson.fromJson(server.gson.toJson(user).replace(user.getToken(), "ended"), User.class));
        click(row(duty, 0).findViewById(R.id.tvItem));
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("修改值班表异常:未登录"));
        assertFalse(row(duty, 0).findViewById(R.id.tvItem).isSelected());
        assertEquals("王芳", today.get("leaderName"));
    }

    @Test
    public void aNameInsideAStoredNameIsNotMarked() throws Exception {
        // The stored leader and duty names only begin with the listed names, and the stored id
        // differs, so no entry in either grid may be marked.
        server.rota.add(Map.of("rotaDate", ApiServer.time(TODAY + " 00:00"), "leaderName", "王芳芳", "dutyManIds", "9,", "dutyManNames", "李强强,"));
        RotaDetailActivity detail = daysScreen();
        RecyclerView leaders = (RecyclerView) detail.findViewById(R.id.leader_container).findViewById(R.id.recycler_view);
        RecyclerView duty = (RecyclerView) detail.findViewById(R.id.duty_container).findViewById(R.id.recycler_view);
        waitFor(() -> duty.getAdapter().getItemCount() == 2 && leaders.getAdapter().getItemCount() == 2
                && "王芳芳".equals(text(detail.getWindow().getDecorView(), R.id.tv_leader_name)));
        // settle gives any late selection update time to apply before the grids are checked.
        settle(200);
        for (RecyclerView grid : new RecyclerView[]{leaders, duty}) {
            for (int i = 0; i < 2; i++) {
                assertFalse(row(grid, i).findViewById(R.id.tvItem).isSelected());
            }
        }
    }
}
