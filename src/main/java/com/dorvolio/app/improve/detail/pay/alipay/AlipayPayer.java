/*
 * Hands an order string to PaymentService for the activity given at construction and reports the
 * outcome with a toast.
 */
package com.dorvolio.app.improve.detail.pay.alipay;

import android.app.Activity;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.event.AccountChangeEvent;

import org.greenrobot.eventbus.EventBus;

import standin.payment.PaymentService;

/**
 * 支付宝支付：把服务器给的订单交给支付宝，支付完成后通知账户变化
 */
public class AlipayPayer {

    private final Activity activity;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        // The result arrives later in the listener, and a toast is shown for either outcome.
        PaymentService.pay(activity, orderInfo, new PaymentService.Listener() {
            @Override
            public void onResult(boolean paid) {
                ToastUtils.showToast(activity.getString(paid ? R.string.pay_done : R.string.pay_not_done));
                // Only a completed payment posts AccountChangeEvent; an unpaid result posts
                // nothing.
                if (paid) {
                    EventBus.getDefault().post(new AccountChangeEvent());
                }
            }
        });
    }
}
