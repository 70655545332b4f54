/*
 * Read-only, serializable pair of an app id and an order string; RechargeResultDialog.pay uses the
 * order string.
 */
package com.dorvolio.app.improve.detail.pay.wxpay;

import java.io.Serializable;

/**
 * 微信支付的订单：应用 ID 和交给微信支付的订单串
 */
public class OrderDetail implements Serializable {
    private String appId;
    private String orderInfo;

    public String getAppId() {
        return appId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
