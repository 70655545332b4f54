/*
 * Admin tests of the organization, department and employee screens reached from the hub. Each test
 * adds, edits and deletes records through dialogs, waits for the list adapter's count to change,
 * and checks the server's rows. Switching offline before a submit checks that the submit is
 * refused without the network. Small helpers tap the positive button of the latest support
 * AlertDialog, find a button by its text in the latest AlertView, and fill in the shared part of a
 * new employee form.
 */
package com.dorvolio.app.improve.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.event.OrganizationJoinEvent;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrganizationTest extends ServerTest {

    /**
     * Filled by onJoin only while the test object is registered on the default EventBus, which
     * happens just for the join step.
     */
    private final List<OrganizationJoinEvent> joined = new ArrayList<>();

    @Subscribe
    public void onJoin(OrganizationJoinEvent event) {
        joined.add(event);
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void confirmDelete() {
        // The latest dialog must be a support AlertDialog. This confirms approvals as well as
        // deletes.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the AlertView button with the text. */
    private static void alertButton(String text) {
        // The buttons are searched only among the alert view's direct children. If none has the
        // text, an AssertionError naming it is thrown.
        ViewGroup buttons = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && text.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                click(buttons.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * This file has no static shadowOf import, so this wrapper returns the ShadowAlertDialog whose
     * view alertButton reads.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }

    /** Opens the blank employee form from the title bar, picks the second department and types the name. */
    private static Dialog newEmployee(android.app.Activity activity, String name) {
        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.layoutDeptName));
        // Wheel 0 set to index 1 picks the second department, which is saved as 财务部 in the
        // employee test.
        wheels()[0].setValue(1);
        confirm();
        click(dialog.findViewById(R.id.layoutName));
        input(activity, name);
        return dialog;
    }

    @Test
    public void createRenameDeleteAndJoinAnOrganization() {
        loginAs("admin");
        CompanyTabActivity activity = Robolectric.buildActivity(CompanyTabActivity.class, openFromHub(main(), "组织")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // The list starts with one organization.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        click(activity.findViewById(R.id.tv_title_right_label));
        alertButton("创建");
        // An empty name is refused with a toast and the alert stays open, so the name is then
        // typed into the same input.
        assertTrue(ShadowToast.showedToast("组织名称必须填写！"));
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.input)).setText("达沃分公司");
        alertButton("创建");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Server row 1 is the new organization. This map is the server's own row, so later edits
        // show up in it.
        Map<String, Object> created = server.organizations.rows.get(1);
        assertEquals("13800000001", created.get("userMobile"));

        row(list, 1).performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.ll_company_name));
        input(activity, "达沃杭州分公司");
        click(edit.findViewById(R.id.view_submit));
        waitFor(() -> "达沃杭州分公司".equals(ServerTest.<com.dorvolio.app.improve.organization.model.OfficeUser>item(list, 1).getName()));
        assertEquals("达沃杭州分公司", created.get("name"));
        row(list, 1).performLongClick();
        // The network is cut after the edit dialog is open, so only the submit meets the refusal.
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_submit));
        waitForRefusal();
        online();

        row(list, 1).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_delete));
        confirmDelete();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.organizations.rows.size());

        EventBus.getDefault().register(this);
        ((SearchView) activity.findViewById(R.id.header_search)).setQuery("达沃", false);
        click(activity.findViewById(R.id.header_submit));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A join tap with no row selected must post no event.
        click(activity.findViewById(R.id.join_company));
        assertTrue(joined.isEmpty());
        click(row(list, 0));
        click(activity.findViewById(R.id.join_company));
        // Once the first search result is selected, joining posts an event with its name and
        // finishes the activity.
        assertEquals("达沃科技", joined.get(0).getName());
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void addModifyAndDeleteADepartmentButNotTheDemoOne() {
        loginAs("admin");
        DepartmentTabActivity activity = Robolectric.buildActivity(DepartmentTabActivity.class, openFromHub(main(), "部门管理")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Four departments exist at first. Row 3 is the demo department that may not be changed.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.nameItem));
        input(activity, "市场部");
        click(dialog.findViewById(R.id.submitView));
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The new department is the fifth server row, and the phone edit below writes into this
        // same map.
        Map<String, Object> added = server.departments.rows.get(4);
        assertEquals("市场部", added.get("name"));

        click(row(list, 4));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.phoneItem));
        input(activity, "0571-88880005");
        click(edit.findViewById(R.id.submitView));
        waitFor(() -> "0571-88880005".equals(added.get("phone")));

        // The invite help opens an AlertView. Closing it with 关闭 must leave the edit dialog
        // showing.
        click(edit.findViewById(R.id.inviteHelpView));
        alertButton("关闭");
        assertTrue(edit.isShowing());

        click(row(list, 3));
        Dialog demo = ShadowDialog.getLatestDialog();
        // Submitting the demo department is refused with a toast and sends nothing.
        click(demo.findViewById(R.id.submitView));
        assertTrue(ShadowToast.showedToast("为了大家都能预览系统，【演示部】不能修改，谢谢！"));
        click(demo.findViewById(R.id.dialog_close));
        // A second department is added, bringing the list to six, so deleting row 4 brings both
        // the list and the server back to five.
        click(activity.findViewById(R.id.tv_title_right_label));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.nameItem));
        input(activity, "后勤部");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitView));
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        click(row(list, 4));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteView));
        confirmDelete();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, server.departments.rows.size());

        // Submitting the first department while offline must be refused.
        click(row(list, 0));
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitView));
        waitForRefusal();
    }

    @Test
    public void addApproveAndDeleteAnEmployee() {
        loginAs("admin");
        DepartmentTabActivity activity = Robolectric.buildActivity(DepartmentTabActivity.class, openFromHub(main(), "部门管理")).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4);
        // The second title tab switches to the pending page, which is the second fragment in the
        // manager.
        click(((ViewGroup) activity.findViewById(R.id.nav_title)).getChildAt(1));
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView pending = (RecyclerView) page.findViewById(R.id.recycler);

        Dialog dialog = newEmployee(activity, "周杰");
        click(dialog.findViewById(R.id.layoutRole));
        select(activity, 0, 1);
        click(dialog.findViewById(R.id.layoutPassword));
        input(activity, "654321");
        // Without a phone the submit is refused with a toast and no request is sent. With the
        // phone added, the employee reaches the pending list.
        click(dialog.findViewById(R.id.dialogSubmit));
        assertTrue(ShadowToast.showedToast("手机号不能为空，用户登陆需要！"));
        click(dialog.findViewById(R.id.layoutPhone));
        input(activity, "13700000001");
        click(dialog.findViewById(R.id.dialogSubmit));
        waitFor(() -> pending.getAdapter().getItemCount() == 1);
        Map<String, Object> employee = server.employees.rows.get(0);
        assertEquals("财务部", employee.get("deptName"));
        assertEquals("6,4,", employee.get("roles"));
        // A new employee waits as NEW until approved.
        assertEquals("NEW", employee.get("status"));

        click(row(pending, 0));
        // The approve button asks for confirmation in a support AlertDialog. After confirming, the
        // status turns AGREE and the pending list empties.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogApprove));
        confirmDelete();
        waitFor(() -> pending.getAdapter().getItemCount() == 0);
        assertEquals("AGREE", employee.get("status"));
        // This form is given no role or password. The missing password is refused, and the server
        // keeps its single employee.
        Dialog blank = newEmployee(activity, "林峰");
        click(blank.findViewById(R.id.layoutPhone));
        input(activity, "13700000002");
        click(blank.findViewById(R.id.dialogSubmit));
        assertTrue(ShadowToast.showedToast("密码不能为空！"));
        assertEquals(1, server.employees.rows.size());
        click(blank.findViewById(R.id.dialogClose));

        // Employee management lists the approved employee only.
        EmployeeTabActivity employees = Robolectric.buildActivity(EmployeeTabActivity.class, openFromHub(main(), "员工管理")).setup().get();
        RecyclerView all = (RecyclerView) employees.findViewById(R.id.recycler);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("周杰", ((TextView) row(all, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(all, 0));
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSubmit));
        waitForRefusal();
        online();
        click(row(all, 0));
        click(row(all, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete));
        confirmDelete();
        waitFor(() -> all.getAdapter().getItemCount() == 0);
        assertTrue(server.employees.rows.isEmpty());
    }
}
