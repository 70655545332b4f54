/*
 * One subscription length and its price, read by Gson from the server keys shown or built locally
 * by PayActivity; selected holds 1 for the chosen row and 0 otherwise.
 */
package com.dorvolio.app.improve.pay;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PriceOption {
    @SerializedName(value = "monthNum")
    private Integer months;
    @SerializedName(value = "price")
    private Double price;
    @SerializedName(value = "rePrice")
    private Double discountPrice;
    @SerializedName(value = "state")
    private int selected;

    public PriceOption(Integer months, Double price) {
        this.months = months;
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Divides price by months and rounds half up to two places, so 100.0 over 3 gives 33.33 and
     * 50.0 over 12 gives 4.17; a null price or months throws NullPointerException, and 0 months
     * yields infinity, which BigDecimal rejects.
     */
    public Double getMonthlyPrice() {
        BigDecimal b = new BigDecimal(getPrice() / months);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Integer getMonths() {
        return months;
    }

    public void setMonths(Integer months) {
        this.months = months;
    }

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
