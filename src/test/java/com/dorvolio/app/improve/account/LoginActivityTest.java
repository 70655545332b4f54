/*
 * Tests the log-in screen against the local ApiServer. Each test reaches the log-in screen from
 * the main screen's change-account link, or builds it directly, fills in the fields and submits. A
 * test then either waits for the activity to finish or waits for a toast, and checks what
 * AccountManager stored.
 */
package com.dorvolio.app.improve.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    /**
     * Builds the main screen, follows its change-account link to the log-in screen and types the
     * credentials, without submitting them.
     */
    private LoginActivity typeIn(String name, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_change_account));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        return login;
    }

    @Test
    public void rightPasswordLogsInAndTellsTheListScreens() {
        final List<String> heard = new ArrayList<>();
        // Records every local broadcast with this action, so the test can count how many the
        // log-in sends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("daguanjia.dorvolio.action.finish.all"));
        LoginActivity login = typeIn("admin", "123456");
        click(login.findViewById(R.id.bt_login_submit));
        // A successful log-in closes the screen; the check repeats while the request is answered
        // on the main looper.
        waitFor(login::isFinishing);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(1L, AccountManager.getCurrentUser().getId());
        // Exactly one broadcast: a second send, or none at all, fails the test.
        assertEquals(1, heard.size());
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysLoggedOut() {
        LoginActivity login = typeIn("admin", "654321");
        click(login.findViewById(R.id.bt_login_submit));
        // A refusal keeps the screen open, so the test waits for the toast instead.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(AccountManager.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void heldAccountIsFilledInNextTime() {
        LoginActivity login = typeIn("staff", "123456");
        // Taps the hold-password control before submitting; the next log-in screen is expected to
        // show the name.
        click(login.findViewById(R.id.iv_hold_pwd));
        click(login.findViewById(R.id.bt_login_submit));
        waitFor(login::isFinishing);
        // A new instance created without an intent has only stored data to fill its name field
        // from.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("staff", ((EditText) again.findViewById(R.id.et_login_username)).getText().toString());
    }

    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ib_login_wx));
        // Checked right after the click with no wait, so the toast has to appear without any
        // network round trip.
        assertTrue(ShadowToast.showedToast("未安装微信"));
    }
}
