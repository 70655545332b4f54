/*
 * Tests the main screen's audit tab, tab 4, from a manager's account against the local ApiServer.
 * audit() opens one segment of the tab and waits for that segment's list fragment to be shown.
 * Each test seeds applications on the server, approves or rejects them through the detail dialogs,
 * and checks the status and reason stored on the server. Some tests then log in as the applicant
 * and check the status shown on that user's own list. The main field is kept so that input() and
 * result delivery can use it as the host activity.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The audit tab of the main screen: meeting-room bookings, car applications and meal applications. */
public class AuditTabsTest extends ServerTest {

    /**
     * Set by every audit() call, so it always holds the main screen that the list last returned
     * belongs to.
     */
    private MainActivity main;

    /** Opens the audit tab at one of its segments and returns that segment's list. */
    private RecyclerView audit(int segment) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, 4);
        // The nav title's children are the segment buttons, in the same order as the segment
        // numbers.
        click(((ViewGroup) page.findViewById(R.id.nav_title)).getChildAt(segment));
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.base_viewpage);
        // A one-element array lets the lambda hand the found list back to the caller.
        RecyclerView[] list = new RecyclerView[1];
        // Of the tab's child fragments, the visible segment is the one that has arguments, is
        // resumed and has the visible hint set.
        waitFor(() -> (list[0] = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab4")
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.isResumed() && f.getUserVisibleHint())
                .findFirst().get().getView().findViewById(R.id.recycler)) != null);
        return list[0];
    }

    private static void confirmDialog() {
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds an application row for the user with id 3, in status NEW, with extra fields given as
     * key and value pairs; the fixed entries are copied into a HashMap because Map.of cannot be
     * changed.
     */
    private Map<String, Object> application(String... fields) {
        Map<String, Object> row = new HashMap<>(Map.of("user", Map.of("id", 3L, "name", "staff"), "deptName", "财务部", "status", "NEW"));
        for (int i = 0; i < fields.length; i += 2) {
            row.put(fields[i], fields[i + 1]);
        }
        return row;
    }

    @Test
    public void approveOneBookingAndRejectAnotherWithAReason() throws Exception {
        server.bookBoardroom("staff", 1, "2026-12-20 09:00", "2026-12-20 10:00", "周会");
        server.bookBoardroom("staff", 2, "2026-12-21 14:00", "2026-12-21 15:00", "面试");
        loginAs("manager");
        RecyclerView list = audit(0);
        // Both seeded bookings are listed before any action is taken.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(row(list, 0));
        // Approving removes the booking from the pending list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("AGREE", server.boardroomBooks.rows.get(0).get("status"));

        click(row(list, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_reject));
        // Rejecting with no reason is refused with a toast and sends nothing.
        assertTrue(ShadowToast.showedToast("驳回原因不能为空！"));
        click(dialog.findViewById(R.id.rl_rejectReason));
        // The reason screen was started from main, which is why main is given as the host.
        input(main, "会议室维修");
        click(dialog.findViewById(R.id.btn_reject));
        // Clears the toast from the first refusal, so the later count covers only the confirmed
        // rejection.
        ShadowToast.reset();
        confirmDialog();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("REJECT", server.boardroomBooks.rows.get(1).get("status"));
        assertEquals("会议室维修", server.boardroomBooks.rows.get(1).get("rejectResion"));
    }

    @Test
    public void assignACarAndTheApplicantSeesThePlate() throws Exception {
        Map<String, Object> apply = application("destination", "机场", "resion", "接人", "members", "3", "remark", "");
        // server.time turns the text into the form that the server stores times in.
        apply.put("startTime", server.time("2026-12-20 09:00"));
        apply.put("endTime", server.time("2026-12-20 12:00"));
        server.carBooks.add(apply);
        loginAs("manager");
        RecyclerView list = audit(1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail_submit));
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        CarAssignActivity assign = Robolectric.buildActivity(CarAssignActivity.class, started).setup().get();
        RecyclerView cars = (RecyclerView) assign.findViewById(R.id.recycler);
        // The car list loads both of the server's cars; the test picks the second one.
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        click(row(cars, 1));
        confirmDialog();
        waitFor(assign::isFinishing);
        assertEquals("浙A67890", server.carBooks.rows.get(0).get("carNum"));
        // The audit list keeps its old status until the assign screen's result reaches main.
        assertEquals("待审批", text(row(list, 0), R.id.tvStatus));
        // The result is passed to main explicitly, which makes it reload the list.
        shadowOf(main).receiveResult(started, shadowOf(assign).getResultCode(), null);
        waitFor(() -> "通过".equals(text(row(list, 0), R.id.tvStatus)));

        loginAs("staff");
        MainActivity applicant = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the applicant's own list of car applications.
        RecyclerView mine = (RecyclerView) tab(applicant, 2).findViewById(R.id.recycler);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("通过", text(row(mine, 0), R.id.tvStatus));
        assertEquals("浙A67890", text(row(mine, 0), R.id.tvCarNum));
    }

    @Test
    public void approveOneMealAndRejectAnotherAndTheApplicantSeesBoth() {
        // Date and time values end with a comma, the list form that the meal records use.
        server.foodBook.add(application("resion", "加班", "members", "4", "foodDate", "2026-12-20,", "foodTime", ","));
        server.foodBook.add(application("resion", "聚餐", "members", "9", "foodDate", "2026-12-21,", "foodTime", ","));
        loginAs("manager");
        RecyclerView list = audit(2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // newest first: row 0 is the second application
        click(row(list, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        waitFor(() -> "AGREE".equals(server.foodBook.rows.get(0).get("status")));

        click(row(list, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.layout_other));
        input(main, "人数超过标准");
        click(dialog.findViewById(R.id.tv_confirm));
        ShadowToast.reset();
        confirmDialog();
        waitFor(() -> "REJECT".equals(server.foodBook.rows.get(1).get("status")));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Gives a possible second toast 100 ms to arrive before the count is checked.
        settle(100);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("人数超过标准", server.foodBook.rows.get(1).get("rejectResion"));

        loginAs("staff");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The applicant opens the meal-application screen from the hub instead of from the audit
        // tab.
        FoodBookTabActivity mine = Robolectric.buildActivity(FoodBookTabActivity.class, openFromHub(home, "加餐申请")).setup().get();
        RecyclerView rows = (RecyclerView) mine.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // This list is also newest first: row 0 is the rejected second application.
        assertEquals("驳回", text(row(rows, 0), R.id.tv_status));
        assertEquals("通过", text(row(rows, 1), R.id.tv_status));
    }
}
