/*
 * Tests the contact directory: the logged-out state, adding contacts with and without a
 * department, editing and deleting by long press, searching, and dialling a contact who has no
 * number. Most tests start the screen from the hub through open, which keeps the activity in a
 * field for later input calls. The search test instead reads the list on MainActivity's second
 * tab. Three contacts are expected before any test makes a change.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhoneBookTest extends ServerTest {

    private PhoneBookTabActivity activity;

    private RecyclerView open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = Robolectric.buildActivity(PhoneBookTabActivity.class, openFromHub(main, "通讯录")).setup().get();
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    /**
     * Reads the text of the TextView with this id under root; a view of another type makes the
     * cast throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheListSaysSo() {
        // No loginAs call comes first, so the screen must show the network-error state with the
        // logged-out message instead of rows.
        open();
        EmptyLayout state = (EmptyLayout) activity.findViewById(R.id.error_layout);
        assertEquals(EmptyLayout.NETWORK_ERROR, state.getErrorState());
        assertEquals("未登录", text(state, R.id.empty_message));
    }

    @Test
    public void contactsAddedWithoutADepartmentAreListed() {
        loginAs("admin");
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Both names are added without a department, and the list is then expected to hold five
        // entries with these two first, in the order they were added.
        for (String name : new String[]{"陈晨", "周一"}) {
            click(activity.findViewById(R.id.tv_title_right_label));
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(R.id.edit_phone_book_manage_name));
            input(activity, name);
            click(dialog.findViewById(R.id.submit_add_phone));
        }
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("陈晨", text(row(list, 0), R.id.tv_userName));
        assertEquals("周一", text(row(list, 1), R.id.tv_userName));
    }

    @Test
    public void addEditAndDeleteAContact() {
        loginAs("admin");
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.edit_phone_book_manage_name));
        input(activity, "陈晨");
        // The name typed in the input dialog is shown back in the contact dialog's header before
        // the form is submitted.
        assertEquals("陈晨", text(dialog.getWindow().getDecorView(), R.id.tv_manager_name));
        click(dialog.findViewById(R.id.edit_phone_book_department_name));
        input(activity, "办公室");
        click(dialog.findViewById(R.id.edit_phone_book_user_id));
        input(activity, "1234567890");
        click(dialog.findViewById(R.id.submit_add_phone));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("陈晨", server.phoneBook.rows.get(3).get("userName"));
        assertEquals("1234567890", String.valueOf(server.phoneBook.rows.get(3).get("userId")));
        // The first row's divider is expected to be a ColorDrawable whose colour is fully opaque,
        // an alpha of 0xff.
        assertEquals(0xff, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) row(list, 0).findViewById(R.id.ll_line).getBackground()).getColor()));

        // A long press opens the edit dialog. Row 0 here is a contact that was listed from the
        // start, matching server row 0, not the one just added.
        row(list, 0).performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("王芳", text(edit.getWindow().getDecorView(), R.id.tv_manager_name));
        click(edit.findViewById(R.id.edit_phone_book_phone));
        input(activity, "13911112222");
        click(edit.findViewById(R.id.submit_add_phone));
        waitFor(() -> "13911112222".equals(server.phoneBook.rows.get(0).get("mobile")));

        row(list, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_phone_book_record));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Deletion is checked by name across all server rows, since indexes shift once a row is
        // removed.
        assertFalse(server.phoneBook.rows.stream().map(r -> r.get("userName")).anyMatch("王芳"::equals));

        row(list, 0).performLongClick();
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit_add_phone));
        waitForRefusal();
    }

    @Test
    public void searchNarrowsTheList() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, 1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        SearchView search = (SearchView) page.findViewById(R.id.title_search_view);
        // Submitting the query with true runs the search, and the department keyword is expected
        // to narrow the three contacts to one.
        search.setQuery("财务", true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("赵敏", text(row(list, 0), R.id.tv_userName));
    }

    @Test
    public void diallingAContactWithoutANumberSaysSo() {
        loginAs("admin");
        // The added contact has a department and a name but no mobile key, so dialling has no
        // number to use; it is expected first in the list.
        server.phoneBook.add(Map.of("deptName", "仓库", "userName", "孙七"));
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("孙七", text(row(list, 0), R.id.tv_userName));
        click(row(list, 0));
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tap opens a platform AlertDialog whose view holds the action buttons, and the first
        // button is the mobile-dial action.
        ViewGroup buttons = (ViewGroup) shadowOf(sheet).getView();
        assertEquals("拨打手机", ((Button) buttons.getChildAt(0)).getText().toString());
        click(buttons.getChildAt(0));
        assertTrue(ShadowToast.showedToast("请先设置用户的电话号码！"));
    }
}
