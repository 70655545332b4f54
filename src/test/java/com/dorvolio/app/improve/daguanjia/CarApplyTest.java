/*
 * Exercises the car-application form on the main screen's third tab as a staff user. One test
 * submits an application and then cancels it. The other shows that a return time earlier than the
 * start is refused before anything reaches the server. newApplication fills the shared fields and
 * leaves the dialog open, and it also sets main and list, which the tests read after it returns.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarApplyTest extends ServerTest {

    /**
     * Set by newApplication and null until it runs; the tests call it first.
     */
    private MainActivity main;
    private RecyclerView list;

    /** Opens the 达管家 tab and its new-application form. */
    private Dialog newApplication() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View page = tab(main, 2);
        list = (RecyclerView) page.findViewById(R.id.recycler);
        click(page.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_operation_source_address));
        input(main, "西湖会展中心");
        click(dialog.findViewById(R.id.tv_operation_source_matter));
        input(main, "参加展会");
        click(dialog.findViewById(R.id.ll_people_count));
        // confirm accepts the picker's default, and the submit test expects that default people
        // count to be stored as "2".
        confirm();
        click(dialog.findViewById(R.id.ll_start_time));
        confirm();
        return dialog;
    }

    @Test
    public void applyForACarThenCancelIt() {
        loginAs("staff");
        Dialog dialog = newApplication();
        click(dialog.findViewById(R.id.ll_backtime));
        // Confirming the return-time picker unchanged gives a return time that the form accepts.
        confirm();
        click(dialog.findViewById(R.id.dialog_detail_submit));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, Object> apply = server.carBooks.rows.get(0);
        assertEquals("NEW", apply.get("status"));
        assertEquals("2", apply.get("members"));
        assertEquals("待审批", ((TextView) row(list, 0).findViewById(R.id.tvStatus)).getText().toString());

        click(row(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail_cancel));
        // Toasts are cleared just before the cancel is confirmed, so the count of one below covers
        // only the toast from the cancel.
        org.robolectric.shadows.ShadowToast.reset();
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.carBooks.rows.isEmpty());
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void aBackTimeBeforeTheStartIsRefused() {
        loginAs("staff");
        Dialog dialog = newApplication();
        click(dialog.findViewById(R.id.ll_backtime));
        // Lowering the first wheel by one step puts the return time before the start chosen in
        // newApplication, so submitting must show the toast and send nothing.
        wheels()[0].setValue(wheels()[0].getValue() - 1);
        confirm();
        click(dialog.findViewById(R.id.dialog_detail_submit));
        assertTrue(ShadowToast.showedToast("结束时间不能大于开始时间！"));
        assertTrue(server.carBooks.rows.isEmpty());
    }
}
