/*
 * Starts payment for an OrderDetail through PaymentService and shows the outcome in a dialog on
 * the activity given at construction. A completed payment also posts AccountChangeEvent.
 */
package com.dorvolio.app.improve.detail.pay.wxpay;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.event.AccountChangeEvent;

import org.greenrobot.eventbus.EventBus;

import standin.payment.PaymentService;

/**
 * 微信支付：把订单交给微信支付，结果以对话框显示，支付完成后通知账户变化
 */
public class RechargeResultDialog {

    private final Activity activity;

    /**
     * @param appId 订单所属的微信应用
     */
    public RechargeResultDialog(Activity activity, String appId) {
        this.activity = activity;
    }

    public void pay(OrderDetail order) {
        // Only the order string from the OrderDetail is passed to PaymentService.
        PaymentService.pay(activity, order.getOrderInfo(), new PaymentService.Listener() {
            @Override
            public void onResult(boolean paid) {
                // The dialog is built inside the listener, so it appears only once PaymentService
                // reports a result.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.pay_wechat)
                        .setMessage(paid ? R.string.pay_done : R.string.pay_not_done)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                // An unpaid result only shows the dialog and posts nothing.
                if (paid) {
                    EventBus.getDefault().post(new AccountChangeEvent());
                }
            }
        });
    }
}
