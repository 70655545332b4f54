/*
 * Carries what PayActivity needs to show and submit one order: the order type, screen title, order
 * id and up to four prices keyed by subscription length. It is Serializable so start can put it in
 * an Intent extra and initWidget can read it back.
 */
package com.dorvolio.app.improve.pay;

import java.io.Serializable;

public class PayInfo implements Serializable {

    /**
     * Decides in submitOrder whether the strategy or member endpoint is called.
     */
    private PayType type;
    private String title;
    private Long orderId;
    /**
     * A null price hides that length from the price list; a non-null one becomes a PriceOption for
     * its month count.
     */
    private Double price12Month;
    private Double price6Month;
    private Double price3Month;
    private Double price1Month;
    /**
     * Not set by the constructor; only setExtra fills it.
     */
    private Double extra;

    public PayType getType() {
        return type;
    }

    /**
     * Prices arrive longest term first, the reverse of the 1, 3, 6, 12 order PayActivity lists
     * them in.
     */
    public PayInfo(PayType type, String title, Long orderId, Double price12Month,
                   Double price6Month, Double price3Month, Double price1Month) {
        this.type = type;
        this.title = title;
        this.orderId = orderId;
        this.price12Month = price12Month;
        this.price6Month = price6Month;
        this.price3Month = price3Month;
        this.price1Month = price1Month;
    }

    public void setType(PayType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Double getPrice12Month() {
        return price12Month;
    }

    public void setPrice12Month(Double price12Month) {
        this.price12Month = price12Month;
    }

    public Double getPrice6Month() {
        return price6Month;
    }

    public void setPrice6Month(Double price6Month) {
        this.price6Month = price6Month;
    }

    public Double getPrice3Month() {
        return price3Month;
    }

    public void setPrice3Month(Double price3Month) {
        this.price3Month = price3Month;
    }

    public Double getPrice1Month() {
        return price1Month;
    }

    public void setPrice1Month(Double price1Month) {
        this.price1Month = price1Month;
    }

    public Double getExtra() {
        return extra;
    }

    public void setExtra(Double extra) {
        this.extra = extra;
    }
}
