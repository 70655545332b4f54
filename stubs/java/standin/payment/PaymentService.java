/*
 * Stand-in for the payment services (Alipay, WeChat Pay), which can't be had here. A payment
 * answers not paid, unless a test's own call answerPaid(true) says otherwise; a paid answer first
 * tells the merchant server, at the notify_url its order names, that the order is paid, as a
 * payment service does. The order is the server's order string ("out_trade_no=..&notify_url=..").
 */
package standin.payment;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class PaymentService {

    public interface Listener {
        void onResult(boolean paid);
    }

    private static volatile boolean answerPaid;

    /** For tests only: whether the next payments are paid. */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Pays the order off the main thread and hands the answer to the listener on it. */
    public static void pay(final Activity activity, final String order, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = answerPaid && notifyMerchant(order);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(paid);
                    }
                });
            }
        }, "payment").start();
    }

    private static boolean notifyMerchant(String order) {
        String tradeNo = null;
        String notifyUrl = null;
        try {
            for (String pair : order.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("out_trade_no")) {
                    tradeNo = kv[1];
                } else if (kv[0].equals("notify_url")) {
                    notifyUrl = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // Posts only these two fields, unsigned; Alipay's real notification also carries
                // sign, sign_type, total_amount and more.
                out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            // Counts any 200 as received and never retries; Alipay waits for the reply text
            // success and retries otherwise.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
