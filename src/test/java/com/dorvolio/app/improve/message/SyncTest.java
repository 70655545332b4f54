/*
 * Tests of the message sync that SyncMessageService runs when a SyncRequestEvent is posted. A sync
 * asks the server for messages and stores the results through ToastUtils under SYNC_TOUTIAO,
 * SYNC_NOTIFY and lastSyncTime, where the home screen reads them. The tests check that only
 * published items reach the banner, headline and notification views. They also check that a
 * request posted while a sync runs is dropped, and that the stored time is the one from the
 * request that started the sync. Other checks: a sync whose items fail keeps the old time, and the
 * device upload after login happens once.
 */
package com.dorvolio.app.improve.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.event.SyncRequestEvent;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class SyncTest extends ServerTest {

    private ServiceController<SyncMessageService> service;

    @Before
    public void startService() {
        // The service is created before each test and destroyed after it, so one test's running
        // sync or registration never carries into the next.
        service = Robolectric.buildService(SyncMessageService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    @Test
    public void aSyncBringsPublishedBannersAndHeadlinesToTheHome() {
        // Going by where they show, type 1 feeds the banner, type 2 the headlines and type 3 the
        // notification bar. The DRAFT banner must be left out, so the pager holds one page.
        server.message(1, "春节放假安排", "", "PUBLISH");
        server.message(1, "草稿", "", "DRAFT");
        server.message(2, "食堂新菜单", "", "PUBLISH");
        loginAs("staff");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A stored SYNC_TOUTIAO marks the end of the sync. The pause and resume then let the home
        // screen show what the sync stored.
        waitFor(() -> ToastUtils.getString("SYNC_TOUTIAO", null) != null);
        controller.pause().resume();
        View home = controller.get().findViewById(R.id.swipe_container);
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(1, banners.getAdapter().getCount());
        assertEquals("春节放假安排", text(banners, R.id.tv_banner_title));
        ViewGroup headlines = home.findViewById(R.id.ll_sync_toutiao);
        assertEquals(1, headlines.getChildCount());
        assertEquals("食堂新菜单", ((TextView) headlines.getChildAt(0)).getText().toString());
    }

    @Test
    public void closedNotificationsStayHiddenWhenANewOneArrives() {
        server.message(3, "下午三点停电", "", "PUBLISH");
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = main.findViewById(R.id.ll_notify_bar);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("下午三点停电", text(bar, R.id.tv_notify));
        click(bar.findViewById(R.id.tv_notify_close));
        // Closing the bar sets the notify switch to 0 and marks the stored notification READED. A
        // freshly built MainActivity therefore keeps the bar hidden.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, ToastUtils.getInt("SYNC_MESSAGE_NOTIFY_OPEN", 1));
        assertTrue(ToastUtils.getString("SYNC_NOTIFY", "").contains("\"status\":\"READED\""));
        // The time so far is captured so the wait below can tell when the new page's own sync has
        // finished. A forced request posted before then would be dropped.
        long synced = ToastUtils.getLong("lastSyncTime", 0);
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ll_notify_bar).getVisibility());
        // The new page's tweets start a sync of their own; a request made while it runs is dropped.
        waitFor(() -> ToastUtils.getLong("lastSyncTime", 0) > synced);

        server.message(3, "明早九点开会", "", "PUBLISH");
        // "1" marks a forced request with no time. Its new notification still appears on the bar
        // that was closed earlier.
        EventBus.getDefault().post(new SyncRequestEvent(null, "1"));
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("明早九点开会", text(bar, R.id.tv_notify));
    }

    @Test
    public void aSecondSyncSendsTheLastSyncTimeAndAForcedOneNeedsNone() {
        loginAs("staff");
        // Four requests lead to three server calls, sending 0, 1000 and 2000. The forced request
        // carries no time of its own, and the stored time ends at 2000.
        EventBus.getDefault().post(new SyncRequestEvent(1000L, "0"));
        waitFor(() -> ToastUtils.getLong("lastSyncTime", 0) == 1000L);
        EventBus.getDefault().post(new SyncRequestEvent(1000L, "0"));
        EventBus.getDefault().post(new SyncRequestEvent(2000L, "0"));
        waitFor(() -> ToastUtils.getLong("lastSyncTime", 0) == 2000L);
        server.message(2, "新头条", "", "PUBLISH");
        EventBus.getDefault().post(new SyncRequestEvent(null, "1"));
        waitFor(() -> ToastUtils.getString("SYNC_TOUTIAO", "").contains("新头条"));
        assertEquals(List.of(0L, 1000L, 2000L), server.syncCalls);
        assertEquals(2000L, ToastUtils.getLong("lastSyncTime", 0));
    }

    @Test
    public void aSyncStoresTheTimeOfTheRequestThatStartedIt() {
        // Times past any reply's own, so a sync another screen asks for meanwhile changes nothing.
        long first = 4_000_000_000_000L;
        loginAs("staff");
        // The second request arrives while the first runs and is dropped, so the stored time
        // becomes first and not first plus 1000.
        EventBus.getDefault().post(new SyncRequestEvent(first, "0"));
        EventBus.getDefault().post(new SyncRequestEvent(first + 1000, "0"));
        waitFor(() -> ToastUtils.getLong("lastSyncTime", 0) == first);
        // The pause gives any late sync room to finish, so the check shows that nothing overwrote
        // the time.
        settle(300);
        assertEquals(first, ToastUtils.getLong("lastSyncTime", 0));
    }

    @Test
    public void aSyncWhoseItemsFailKeepsTheLastTimeSoTheyAreAskedForAgain() {
        // A reply whose items fail must leave lastSyncTime at 0, so the next sync asks for the
        // same items again.
        server.message(5, "SYNC_LIMIT", "int->many", "PUBLISH");
        loginAs("staff");
        EventBus.getDefault().post(new SyncRequestEvent(1000L, "0"));
        waitFor(() -> server.syncCalls.size() >= 1);
        settle(300);
        assertEquals(0L, ToastUtils.getLong("lastSyncTime", 0));
    }

    @Test
    public void theDeviceIsUploadedOnceADayAfterLogIn() {
        // No loginAs here: the login runs through the form, so the device upload that follows it
        // is exercised.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_change_account));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("staff");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        click(login.findViewById(R.id.bt_login_submit));
        waitFor(() -> server.devices.size() == 1);
        // The uploaded device belongs to account 3. A forced sync later the same day must not
        // upload again, so the list stays at one.
        assertEquals(3L, server.devices.get(0).get("accountId"));
        EventBus.getDefault().post(new SyncRequestEvent(null, "1"));
        waitFor(() -> server.syncCalls.size() >= 1);
        settle(500);
        assertEquals(1, server.devices.size());
    }
}
