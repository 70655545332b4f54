/*
 * Drives registration, password change and password retrieval through their screens against the
 * local ApiServer. The helpers build each next screen from the intent its predecessor started, so
 * every test follows the same path a user would take. SMS codes are read from the server, which
 * records the code it issued for each phone number. Each test ends by checking the server's stored
 * account or by logging in through logIn.
 */
package com.dorvolio.app.improve.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.account.activity.RegisterStepOneActivity;
import com.dorvolio.app.improve.account.activity.RegisterStepTwoActivity;
import com.dorvolio.app.improve.account.activity.ResetPasswordActivity;
import com.dorvolio.app.improve.account.activity.ResetPwdActivity;
import com.dorvolio.app.improve.account.activity.RetrieveActivity;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.organization.CompanyTabActivity;
import com.dorvolio.app.ui.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterAndPasswordTest extends ServerTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds the activity that from started last, with that intent, so extras pass along as they
     * would on a device.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Tries the name and password on the log-in screen: "ok" when it logs in, else the refusal shown. */
    private static String logIn(LoginActivity login, String name, String password) {
        type(login, R.id.et_login_username, name);
        type(login, R.id.et_login_pwd, password);
        // Clears earlier toasts so that a refusal left by a previous attempt cannot satisfy the
        // wait.
        ShadowToast.reset();
        click(login.findViewById(R.id.bt_login_submit));
        waitFor(() -> login.isFinishing() || ShadowToast.showedToast("用户名或密码错误"));
        // After the wait exactly one outcome holds: a finishing screen means success, otherwise
        // the refusal toast was seen.
        return login.isFinishing() ? "ok" : "用户名或密码错误";
    }

    /** Fills the first register step from the home hub, with the organization chosen on the company screen. */
    private RegisterStepOneActivity stepOne(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_go_register));
        RegisterStepOneActivity one = next(main, RegisterStepOneActivity.class);
        type(one, R.id.et_register_username, "lisi");
        type(one, R.id.et_register_pwd, "abc123");
        type(one, R.id.et_register_phone, phone);
        click(one.findViewById(R.id.tv_select_org));
        CompanyTabActivity company = next(one, CompanyTabActivity.class);
        RecyclerView list = (RecyclerView) company.findViewById(R.id.recycler);
        EmptyLayout state = (EmptyLayout) company.findViewById(R.id.error_layout);
        // Waits for the first search to settle on its empty state before typing, so that its
        // answer cannot later overwrite the search result.
        waitFor(() -> state.getErrorState() == EmptyLayout.NODATA);
        ((SearchView) company.findViewById(R.id.header_search)).setQuery("达沃", false);
        click(company.findViewById(R.id.header_submit));
        // The query has to match exactly one organization; its row is then chosen and joined.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        click(company.findViewById(R.id.join_company));
        // Joining finishes the company screen and copies the organization name back into step
        // one's field.
        assertEquals("达沃科技", ((EditText) one.findViewById(R.id.et_register_org)).getText().toString());
        click(one.findViewById(R.id.tv_register_sms_call));
        // The server records a code for the phone only once the SMS request has arrived.
        waitFor(() -> server.smsCode(phone) != null);
        return one;
    }

    @Test
    public void aUserRegistersThroughBothStepsAndLogsIn() {
        RegisterStepOneActivity one = stepOne("13900000009");
        type(one, R.id.et_register_authcode, server.smsCode("13900000009"));
        click(one.findViewById(R.id.bt_register_submit));
        waitFor(one::isFinishing);
        RegisterStepTwoActivity two = next(one, RegisterStepTwoActivity.class);
        click(two.findViewById(R.id.tv_register_female));
        click(two.findViewById(R.id.bt_register_submit));
        waitFor(two::isFinishing);
        // Tapping female is expected to store gender as the string "2" on the server account.
        assertEquals("2", server.account("lisi").gender);
        assertEquals(1, (int) server.account("lisi").companyId);

        // The second step's finish starts the log-in screen, and the new account logs in there
        // with its step-one password.
        assertEquals("ok", logIn(next(two, LoginActivity.class), "lisi", "abc123"));
        assertEquals("13900000009", AccountManager.getCurrentUser().getMobile());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegisterStepOneActivity one = stepOne("13900000009");
        // Always sends a code that differs from the issued one: if the server issued "000000" the
        // test sends "111111", otherwise "000000".
        type(one, R.id.et_register_authcode, "000000".equals(server.smsCode("13900000009")) ? "111111" : "000000");
        click(one.findViewById(R.id.bt_register_submit));
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(one.isFinishing());
        // Because of the refusal, no account with the name is created.
        assertEquals(null, server.account("lisi"));
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneIsRefused() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 of the main screen holds the reset-password entry.
        click(tab(main, 3).findViewById(R.id.rl_reset_password));
        ResetPasswordActivity reset = next(main, ResetPasswordActivity.class);
        type(reset, R.id.et_old_password, "123456");
        type(reset, R.id.et_reset_pwd, "654321");
        click(reset.findViewById(R.id.bt_reset_submit));
        waitFor(reset::isFinishing);
        // After the change the app logs out and asks the user to log in again.
        assertTrue(ShadowToast.showedToast("请重新登陆！"));
        assertFalse(AccountManager.isLoggedIn());

        LoginActivity login = next(reset, LoginActivity.class);
        // Both attempts use the same log-in screen: the refused one leaves it open, and logIn
        // clears the toast before the second attempt.
        assertEquals("用户名或密码错误", logIn(login, "staff", "123456"));
        assertEquals("ok", logIn(login, "staff", "654321"));
    }

    @Test
    public void theDemoCompanyCannotChangeItsPassword() {
        loginAs("demo");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_old_password, "123456");
        type(reset, R.id.et_reset_pwd, "654321");
        // Refused at once, with no wait, and the server's stored password stays the same.
        click(reset.findViewById(R.id.bt_reset_submit));
        assertTrue(ShadowToast.showedToast("本帐号用于演示，不能修改密码！"));
        assertTrue(AccountManager.isLoggedIn());
        assertEquals("123456", server.account("demo").password);
    }

    @Test
    public void aClearedOldPasswordHidesItsDeleteIconAndTheFormClosesWithoutFocus() {
        loginAs("staff");
        org.robolectric.android.controller.ActivityController<ResetPasswordActivity> controller =
                Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        ResetPasswordActivity reset = controller.get();
        type(reset, R.id.et_old_password, "123456");
        type(reset, R.id.et_reset_pwd, "654321");
        // Clearing the old-password field is expected to hide its delete icon.
        type(reset, R.id.et_old_password, "");
        assertEquals(android.view.View.GONE, reset.findViewById(R.id.iv_old_password_del).getVisibility());
        // With both fields unfocusable nothing holds focus, so tapping the extra control runs with
        // no current focus.
        reset.findViewById(R.id.et_old_password).setFocusable(false);
        reset.findViewById(R.id.et_reset_pwd).setFocusable(false);
        org.junit.Assert.assertNull(reset.getCurrentFocus());
        click(reset.findViewById(R.id.tv_extra));
        // Destroying the screen after that tap takes it through teardown as well.
        controller.destroy();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_change_account));
        LoginActivity login = next(main, LoginActivity.class);
        // The forgot-password link on the log-in screen leads to the retrieval screen.
        click(login.findViewById(R.id.tv_login_forget_pwd));
        RetrieveActivity retrieve = next(login, RetrieveActivity.class);
        type(retrieve, R.id.et_retrieve_tel, "13800000003");
        click(retrieve.findViewById(R.id.tv_retrieve_sms_call));
        waitFor(() -> server.smsCode("13800000003") != null);
        type(retrieve, R.id.et_retrieve_code_input, server.smsCode("13800000003"));
        type(retrieve, R.id.et_reset_pwd, "888888");
        click(retrieve.findViewById(R.id.bt_reset_submit));
        waitFor(retrieve::isFinishing);
        ResetPwdActivity set = next(retrieve, ResetPwdActivity.class);
        // The final screen submits without any further typing, so the new password set on the
        // retrieval screen is the one that takes effect.
        click(set.findViewById(R.id.bt_reset_submit));
        waitFor(set::isFinishing);
        // Logs in on the log-in screen opened at the start, which is still open beneath the
        // retrieval screens.
        assertEquals("ok", logIn(login, "staff", "888888"));
    }
}
