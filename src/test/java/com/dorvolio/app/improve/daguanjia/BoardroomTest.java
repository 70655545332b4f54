/*
 * Drives the meeting-room screen as an administrator through adding a room, switching it inactive,
 * deleting it and finally saving while offline. Each step checks both the list's item count and
 * the rows that the test server keeps in server.boardrooms. MainActivity is built first because
 * the room screen is started from the intent its hub entry yields. Every step acts on the dialog
 * ShadowDialog reported last, so the steps must run in this order.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.daguanjia.boardroom.BoardroomTabActivity;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BoardroomTest extends ServerTest {

    @Test
    public void addModifyAndDeleteAMeetingRoom() {
        loginAs("admin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoardroomTabActivity activity = Robolectric.buildActivity(BoardroomTabActivity.class, openFromHub(main, "会议室管理")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Two rooms are expected before any change, which is why the added room is later read at
        // index 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_name));
        input(activity, "三号会议室");
        click(dialog.findViewById(R.id.btn_xh));
        input(activity, "3");
        // Tapping the audit row switches auditing on, while isActive is expected to be "1" without
        // being touched.
        click(dialog.findViewById(R.id.ll_boardroom_audit));
        click(dialog.findViewById(R.id.btn_ok));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        Map<String, Object> room = server.boardrooms.rows.get(2);
        assertEquals("三号会议室", room.get("name"));
        assertEquals("1", room.get("isActive"));
        assertEquals("1", room.get("isNeedAudit"));

        click(row(list, 2));
        Dialog edit = ShadowDialog.getLatestDialog();
        // Tapping the active row in the edit dialog flips isActive from "1" to "0", and the wait
        // below watches that on the same server row map.
        click(edit.findViewById(R.id.ll_boardroom_active));
        click(edit.findViewById(R.id.btn_ok));
        waitFor(() -> "0".equals(room.get("isActive")));

        click(row(list, 2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        // The first stored room loses its isActive field before the list reloads after the delete,
        // so the later tap on row 0 shows that such a room still opens its dialog.
        server.boardrooms.rows.get(0).remove("isActive");
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, server.boardrooms.rows.size());
        click(row(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first room's dialog is already open when the connection is cut, so only the save
        // request meets the offline server and must be refused.
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForRefusal();
    }
}
