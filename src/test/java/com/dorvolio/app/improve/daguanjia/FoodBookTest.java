/*
 * Covers the meal-application screen opened from the hub as a staff user. One test fills and
 * submits a new application, edits its reason and then tries a save while offline. The other
 * submits a form with no people count, which must be refused. open stores the started activity in
 * the field that every later input and select call needs, so it must run before them.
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

public class FoodBookTest extends ServerTest {

    private FoodBookTabActivity activity;

    private RecyclerView open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = Robolectric.buildActivity(FoodBookTabActivity.class, openFromHub(main, "加餐申请")).setup().get();
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    @Test
    public void applyForAMealThenModifyIt() {
        loginAs("staff");
        RecyclerView list = open();
        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.layout_contact));
        input(activity, "加班");
        click(dialog.findViewById(R.id.tv_meal_desc));
        input(activity, "5");
        click(dialog.findViewById(R.id.layout_meal_date));
        // select with two indexes picks two dates, and the stored foodDate becomes a comma-joined
        // value whose split length of 2 is checked below.
        select(activity, 0, 1);
        click(dialog.findViewById(R.id.layout_meal_time));
        select(activity, 2);
        click(dialog.findViewById(R.id.tv_submit));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, Object> meal = server.foodBook.rows.get(0);
        assertEquals("NEW", meal.get("status"));
        assertEquals("5", meal.get("members"));
        assertEquals(2, meal.get("foodDate").toString().split(",").length);
        // A new application is stored as NEW and is expected to show the pending label in its row.
        assertEquals("待审批", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());

        click(row(list, 0));
        Dialog opened = ShadowDialog.getLatestDialog();
        click(opened.findViewById(R.id.layout_contact));
        input(activity, "接待客户");
        click(opened.findViewById(R.id.tv_submit));
        // The wait reads the adapter's item rather than the server, so it only passes once the
        // list has reloaded with the edited reason; the server row is checked afterwards.
        waitFor(() -> "接待客户".equals(ServerTest.<com.dorvolio.app.improve.daguanjia.dto.MealReservation>item(list, 0).getResion()));
        assertEquals("接待客户", meal.get("resion"));
        // A single server row after the edit shows that the dialog updated the application rather
        // than adding one.
        assertEquals(1, server.foodBook.rows.size());

        click(row(list, 0));
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        waitForRefusal();
    }

    @Test
    public void aMissingPeopleCountIsRefused() {
        loginAs("staff");
        open();
        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.layout_meal_date));
        // Only a date is chosen and the people field is left empty, so submitting must stop at the
        // client-side toast with no row stored.
        select(activity, 0);
        click(dialog.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("人数不能为空！"));
        assertEquals(0, server.foodBook.rows.size());
    }
}
