/*
 * Drives the car-management screen as an administrator: it adds a car, renames it, deletes it and
 * finally presses save while offline. Each step acts on the latest dialog and checks the rows in
 * server.cars. The new car is expected at index 2 because two cars are listed before the add.
 */
package com.dorvolio.app.improve.daguanjia;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.daguanjia.car.CarTabActivity;
import com.dorvolio.app.improve.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CarListTest extends ServerTest {

    @Test
    public void addRenameAndDeleteACar() {
        loginAs("admin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarTabActivity activity = Robolectric.buildActivity(CarTabActivity.class, openFromHub(main, "车辆管理")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_title_right_label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_chesphao));
        input(activity, "浙A00001");
        click(dialog.findViewById(R.id.ll_car_name));
        input(activity, "面包车");
        click(dialog.findViewById(R.id.btn_ensure));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The plate typed into the form is stored under the num key of the third server row.
        assertEquals("浙A00001", server.cars.rows.get(2).get("num"));

        click(row(list, 2));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.ll_car_name));
        input(activity, "小客车");
        click(edit.findViewById(R.id.btn_ensure));
        waitFor(() -> "小客车".equals(server.cars.rows.get(2).get("name")));
        // The row count staying at three shows that the rename edited the existing car rather than
        // adding one.
        assertEquals(3, server.cars.rows.size());

        click(row(list, 2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, server.cars.rows.size());

        click(row(list, 0));
        // The first car's dialog is already open when the connection is cut, so only the save
        // request meets the offline server.
        offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        waitForRefusal();
    }
}
