/*
 * Base class for the app's Robolectric tests: before each test it starts a local ApiServer on a
 * free port and stores that server's base URL under the app's base-URL key, and it stops the
 * server afterwards. The static helpers drive screens from the test thread. HTTP answers are
 * handled on the main looper, so the helpers idle that looper after clicks and poll with short
 * sleeps until a condition holds. Subclasses use the server field to seed records and then read
 * back what the app sent.
 */
package com.dorvolio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.User;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Starts the API stand-in on 127.0.0.1 for each test and points the app's API_BASE_URL setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * Each test gets a new instance, used by subclasses to seed data and to check requests; it is
     * replaced in every startServer run.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Port 0 lets the server take any free port, so baseUrl() has to be read after start.
        server.start(0);
        online();
    }

    /** Points the app's API_BASE_URL setting at the stand-in. */
    protected void online() {
        // Every request the app makes after this reads its base URL from this stored value, so
        // offline() can later redirect them by overwriting it.
        ToastUtils.putString(ApiRequests.KEY_BASE_URL, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers arrive on it), for about 10 s
     * of real time: counted in sleeps, since Robolectric may answer System.currentTimeMillis
     * with its own clock.
     */
    public static void waitFor(BooleanSupplier condition) {
        // 2000 rounds of a 5 ms sleep make the roughly 10 s limit.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            settle(5);
        }
        // A last idle runs callbacks posted during the final sleep before the condition is checked
        // for the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets about ms of real time pass while running the main looper, so that what is in flight can arrive. */
    public static void settle(int ms) {
        // Runs ms / 5 rounds, with integer division: settle(100) runs 20 rounds, and any value
        // below 5 runs none.
        for (int i = 0; i < ms / 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers and lambdas need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a view and lets the main looper run (ButterKnife's debounced clicks need it before the next click). */
    public static void click(android.view.View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the InputDataActivity that the host just started: types the text and taps finish. */
    public static void input(android.app.Activity host, String text) {
        // Takes the intent that the host queued when it started the input screen and builds that
        // screen from it, so it gets the same extras.
        android.content.Intent started = shadowOf(host).getNextStartedActivity();
        com.dorvolio.app.improve.main.InputDataActivity input =
                org.robolectric.Robolectric.buildActivity(com.dorvolio.app.improve.main.InputDataActivity.class, started).setup().get();
        ((android.widget.EditText) input.findViewById(R.id.edit_data)).setText(text);
        // Tapping the title bar's right icon finishes the input screen.
        click(input.findViewById(R.id.iv_title_right));
    }

    /** Answers the select-mode InputDataActivity that the host just started: taps the options at the positions and finish. */
    public static void select(android.app.Activity host, int... positions) {
        android.content.Intent started = shadowOf(host).getNextStartedActivity();
        com.dorvolio.app.improve.main.InputDataActivity input =
                org.robolectric.Robolectric.buildActivity(com.dorvolio.app.improve.main.InputDataActivity.class, started).setup().get();
        android.support.v7.widget.RecyclerView options = (android.support.v7.widget.RecyclerView) input.findViewById(R.id.list);
        for (int position : positions) {
            // Each option is tapped through its row, so the row has to be laid out, as row()
            // requires.
            click(row(options, position).findViewById(R.id.tv_option));
        }
        click(input.findViewById(R.id.iv_title_right));
    }

    /** The wheels of the picker dialog on screen. */
    public static android.widget.NumberPicker[] wheels() {
        // The picker dialog's content view holds one NumberPicker per wheel, in child order; any
        // other child would make the cast fail.
        android.view.ViewGroup row = (android.view.ViewGroup) shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getView();
        android.widget.NumberPicker[] wheels = new android.widget.NumberPicker[row.getChildCount()];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = (android.widget.NumberPicker) row.getChildAt(i);
        }
        return wheels;
    }

    /** Confirms the picker or alert dialog on screen. */
    public static void confirm() {
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Selects the main tab and returns its page's view. */
    public static android.view.View tab(com.dorvolio.app.improve.main.MainActivity main, int index) {
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.main_tab_bar)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Each main tab's fragment is looked up by the tag "tab" followed by its index, after the
        // idle has let the selection add it.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** The row at the position in a list that is on screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Works only for a position whose view holder is bound, that is, a row that is currently
        // on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the home hub's entry with the title and returns the screen it starts. */
    public static android.content.Intent openFromHub(com.dorvolio.app.improve.main.MainActivity main, String title) {
        android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.gridView);
        // Clicks the grid entry whose adapter item equals the title, using the child at the same
        // index, so the entry has to be among the grid's children.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The record at the position of one of the app's lists, as its adapter holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T item(android.support.v7.widget.RecyclerView list, int position) {
        // The cast requires the list's adapter to be a BaseAdapter2 of the element type the caller
        // expects.
        return ((com.dorvolio.app.improve.base.adapter.BaseAdapter2<T>) list.getAdapter()).getItem(position);
    }

    /** Points the app at a port nothing answers, as when the network is gone. */
    protected static void offline() {
        // Clears toasts already recorded, so that waitForRefusal only matches toasts from requests
        // made after this.
        org.robolectric.shadows.ShadowToast.reset();
        ToastUtils.putString(ApiRequests.KEY_BASE_URL, "http://127.0.0.1:9/");
    }

    /** Waits for the toast that tells a request found nothing answering, with or without the form's prefix. */
    protected static void waitForRefusal() {
        // One form of the toast is the bare refusal message and the other carries the form
        // screen's submit-failure prefix.
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("Connection refused")
                || org.robolectric.shadows.ShadowToast.showedToast("提交失败，失败信息：Connection refused"));
    }

    /** Logs in as the named account, as the log-in screen leaves it. */
    protected User loginAs(String name) {
        // The session object is written to JSON and read back as the app's User type, giving
        // AccountManager the same record that a real log-in would store.
        User user = server.gson.fromJson(server.gson.toJson(server.session(name)), User.class);
        AccountManager.saveUser(user);
        return user;
    }
}
