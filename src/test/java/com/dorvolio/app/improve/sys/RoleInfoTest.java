/*
 * Drives the role table screen against the test server as different accounts. table() opens the
 * screen from the main screen's hub and waits until its list holds every role row the server has.
 * Each test then checks the rows, the dialogs they open and the server's rows. table() also stores
 * the opened screen in activity, so lookups on activity only work after it has run. loginAs must
 * come first, because the account decides what the screen offers.
 */
package com.dorvolio.app.improve.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RoleInfoTest extends ServerTest {

    /**
     * Set by table() or by the last test; the tests read the title button and the tab views from
     * it.
     */
    private RoleInfoTabActivity activity;

    private RecyclerView table() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = Robolectric.buildActivity(RoleInfoTabActivity.class, openFromHub(main, "权限说明")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // The adapter fills asynchronously, so the wait compares its count to the server's row
        // count rather than to a fixed number.
        waitFor(() -> list.getAdapter().getItemCount() == server.roles.rows.size());
        return list;
    }

    @Test
    public void theTableMarksTheUsersColumn() {
        loginAs("manager");
        RecyclerView list = table();
        View first = row(list, 0);
        assertTrue(first.findViewById(R.id.iv_commonUser).isSelected());
        assertFalse(row(list, 1).findViewById(R.id.iv_commonUser).isSelected());
        // The first row's department cell carries the highlight colour 0xfffde0dc as a plain
        // ColorDrawable; the cast fails if the background becomes any other kind of drawable.
        assertEquals(0xfffde0dc, ((ColorDrawable) first.findViewById(R.id.ll_deptUser).getBackground()).getColor());
        // A manager does not get the title's add button; only the administrator test taps it.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title_right_label).getVisibility());
    }

    @Test
    public void theAdministratorAddsEditsAndDeletesARole() {
        loginAs("admin");
        RecyclerView list = table();
        // The add button opens the role dialog; each field row is tapped and input(...) then
        // supplies its value.
        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ll_func_name));
        input(activity, "值班");
        click(dialog.findViewById(R.id.ll_common_user));
        input(activity, "1");
        click(dialog.findViewById(R.id.ll_sort));
        input(activity, "4");
        click(dialog.findViewById(R.id.btn_save));
        // The server starts with three roles, so saving a new role makes four, and the new one
        // lands at index 3.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("值班", server.roles.rows.get(3).get("functionName"));

        click(row(list, 3));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.ll_func_name));
        input(activity, "值班表");
        click(edit.findViewById(R.id.btn_save));
        waitFor(() -> "值班表".equals(server.roles.rows.get(3).get("functionName")));
        // Saving from an existing row changes that row in place instead of adding one.
        assertEquals(4, server.roles.rows.size());

        click(row(list, 3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        // Deleting asks for confirmation in an AlertDialog; its positive button removes the role
        // and brings the count back to three.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(row(list, 0));
        // With the server offline, saving the first row's dialog must be refused.
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        waitForRefusal();
    }

    @Test
    public void someoneElseCannotOpenARole() {
        loginAs("staff");
        RecyclerView list = table();
        click(row(list, 0));
        // Null here relies on no dialog having been shown earlier in this test: a staff tap opens
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRolePanelFollowsTheUserTheServerReturns() {
        loginAs("manager");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_role_info));
        activity = Robolectric.buildActivity(RoleInfoTabActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tab_container).getVisibility());
        // Only the server's copy of the account changes here; the wait on AccountManager shows
        // that the how_allcatory tap makes the app reload the current user.
        server.account("manager").userType = "3";
        click(activity.findViewById(R.id.how_allcatory));
        waitFor(() -> "3".equals(AccountManager.getCurrentUser().getUserType()));
        // With user type "3" the screen swaps the tab container for the single tab view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_tab_container).getVisibility());
    }
}
