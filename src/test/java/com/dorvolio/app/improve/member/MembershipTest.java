/*
 * Tests of membership purchase, balance recharge and the share reward, run against ServerTest's
 * server. Each test logs in as "staff", reaches a screen from MainActivity and drives it with
 * clicks. It then checks both the text on screen and the rows the server recorded.
 * PaymentService.answerPaid decides whether a payment comes back as paid.
 */
package com.dorvolio.app.improve.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.pay.PayActivity;
import com.dorvolio.app.improve.recharge.AccountBalanceActivity;
import com.dorvolio.app.improve.share.ShareAppActivity;
import com.dorvolio.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.payment.PaymentService;

public class MembershipTest extends ServerTest {

    /**
     * Runs after every test because aPaidRechargeRaisesTheBalance switches payments to paid, while
     * the other tests expect the unpaid answer.
     */
    @After
    public void unpaid() {
        PaymentService.answerPaid(false);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMemberScreenShowsTheLevelAndPayingLeavesItUnpaid() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The member screen is opened through the hub entry "会员" and built from the intent
        // MainActivity started.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, openFromHub(main, "会员")).setup().get();
        // The level is filled in from the server after the screen starts, so the test waits for it
        // before it reads the price.
        waitFor(() -> "普通会员".equals(text(member, R.id.tvLevelTitle)));
        assertEquals("20元/月", text(member, R.id.tvOneMonthPrice));

        click(member.findViewById(R.id.mConfirmCharge));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(member).getNextStartedActivity()).setup().get();
        // The monthly price of 20 is handed on to PayActivity, which shows it as "20.0".
        assertEquals("20.0", text(pay, R.id.tv_subscription_cost));
        click(pay.findViewById(R.id.ll_subscription_bt_id));
        // Another channel tapped before the Alipay order's reply does not change how it is read.
        click(pay.findViewById(R.id.ll_wepay));
        waitFor(() -> ShadowToast.showedToast("支付未完成"));
        // The first order stays UNPAID at 20.0 despite the extra tap, and id 3 gets no membership
        // row.
        assertEquals("UNPAID", server.orders.rows.get(0).get("status"));
        assertEquals(new BigDecimal("20.0"), server.orders.rows.get(0).get("amount"));
        assertNull(server.members.get(3L));
    }

    @Test
    public void aPaidRechargeRaisesTheBalance() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 holds the balance entry that starts AccountBalanceActivity.
        click(tab(main, 3).findViewById(R.id.rl_balance));
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "账户余额：0.00元".equals(text(balance, R.id.tvBalance)));
        assertEquals("充值68元", text(balance, R.id.tvChargeNumber));
        // This is set before confirming, so the recharge order's payment is answered as paid.
        PaymentService.answerPaid(true);
        click(balance.findViewById(R.id.recharge_confirm));
        android.app.Dialog methods = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing Alipay in the method dialog must close the dialog. The balance then moves from
        // 0.00 to 68.00.
        click(methods.findViewById(R.id.recharge_alipay));
        assertTrue(!methods.isShowing());
        waitFor(() -> "账户余额：68.00元".equals(text(balance, R.id.tvBalance)));
        assertEquals("PAID", server.orders.rows.get(0).get("status"));
    }

    @Test
    public void aReportedShareShowsTheThanks() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildActivity(ShareAppActivity.class, openFromHub(main, "分享有礼")).setup();
        // WXEntryActivity is built without an intent, and onResp is called directly with ERR_OK so
        // that it acts as a successful share reply.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        assertTrue(ShadowToast.showedToast("分享成功"));
        // The thanks dialog comes only after the server has taken the report, so the test waits
        // for it. The report is stored with shareType "4".
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("感谢分享，会员已延长7天", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, server.shares.size());
        assertEquals("4", server.shares.get(0).get("shareType"));
    }
}
