/*
 * Tests the agent screens against the local ApiServer: applying to become an agent, refusal of a
 * blank settlement account, and the home screen of a published agent. The agent home is reached
 * from the main screen's hub entry. The application form is built from the intent that the home's
 * button starts. Tests read the server's agents rows to check what the form sent, and change
 * server state directly to move an application on to published.
 */
package com.dorvolio.app.improve.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AgentTest extends ServerTest {

    /**
     * Returns the controller rather than the activity, so a test can take the home through pause,
     * stop and restart around the form.
     */
    private ActivityController<AgentHomeActivity> openAgentHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(AgentHomeActivity.class, openFromHub(main, "代理")).setup();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the form from the agent home, which the form then covers, and submits it. */
    private static AgentInfoActivity fillForm(ActivityController<AgentHomeActivity> home, String account) {
        // Before an application exists, the home's charge button opens the application form.
        click(home.get().findViewById(R.id.btn_confirm_charge));
        AgentInfoActivity form = Robolectric.buildActivity(AgentInfoActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // The home is paused and stopped as it would be once the form covers it.
        home.pause().stop();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_agent_name)).setText("华东版");
        ((android.widget.RadioButton) form.findViewById(R.id.rb_weixin)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_sett_account)).setText(account);
        click(form.findViewById(R.id.tv_submit));
        return form;
    }

    @Test
    public void applyingShowsTheWaitingStatus() {
        loginAs("staff");
        ActivityController<AgentHomeActivity> controller = openAgentHome();
        AgentInfoActivity form = fillForm(controller, "wx-zhangsan");
        waitFor(form::isFinishing);
        // Restarting and resuming the home has it load the agent status again after the form has
        // closed.
        AgentHomeActivity home = controller.restart().resume().get();
        waitFor(() -> home.getString(R.string.agent_state_wait).equals(text(home, R.id.tv_member_state)));
        // While an application waits, the apply button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_confirm_charge).getVisibility());
        // The form's fields arrive on the first and only agents row under the server's own keys.
        assertEquals("wx-zhangsan", server.agents.rows.get(0).get("settWeixin"));
        assertEquals("华东版", server.agents.rows.get(0).get("agentName"));
    }

    @Test
    public void anEmptySettlementAccountIsRefused() {
        loginAs("staff");
        // An account of a single space counts as empty: the toast appears at once and nothing
        // reaches the server.
        AgentInfoActivity form = fillForm(openAgentHome(), " ");
        assertTrue(ShadowToast.showedToast("请填写结算帐号！"));
        assertTrue(!form.isFinishing() && server.agents.rows.isEmpty());
    }

    @Test
    public void aPublishedAgentSharesAndCountsItsMembers() {
        loginAs("staff");
        waitFor(fillForm(openAgentHome(), "zhangsan@alipay")::isFinishing);
        // Moves the new application to the PUBLISH status on the server.
        server.agentStatus(3, "PUBLISH");
        // Links the demo account to the new agent, so the agent's member count becomes 1.
        server.account("demo").agentId = (Long) server.agents.rows.get(0).get("id");

        // Two share titles joined by '#' are stored under the app's share-titles key before the
        // home opens.
        com.dorvolio.app.ToastUtils.putString("SHARE_TITLES", "甲#乙");
        AgentHomeActivity home = openAgentHome().get();
        waitFor(() -> "注册人数：1".equals(text(home, R.id.tv_member_count)));
        Button share = home.findViewById(R.id.btn_confirm_charge);
        // Once the agent is published, the same button shares instead of applying.
        assertEquals("分享", share.getText().toString());
        click(share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // One share raises the stored SHARE_TITLE_SENDED count from its default of 0 to 1.
        assertEquals(1, com.dorvolio.app.ToastUtils.getInt("SHARE_TITLE_SENDED", 0));
    }
}
