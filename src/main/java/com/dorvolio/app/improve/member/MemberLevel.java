/*
 * Gson model of one membership level: its name, level number, description and prices per billing
 * period. MemberActivity splits the description on '#' into benefit rows and shows the monthly
 * price rounded. It passes the year, half-year, quarter and month prices to payment.
 */
package com.dorvolio.app.improve.member;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberLevel implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "level")
    private Long level;

    /**
     * Holds benefits separated by '#'. A null value makes MemberActivity's split throw, and that
     * exception is reported through its failure dialog.
     */
    @SerializedName(value = "description")
    private String description;

    /**
     * Prices are boxed Doubles, so absent JSON keys leave them null rather than 0.
     */
    @SerializedName(value = "yprice")
    private Double yearPrice;

    @SerializedName(value = "hprice")
    private Double halfYearPrice;


    @SerializedName(value = "qprice")
    private Double quarterPrice;

    @SerializedName(value = "mprice")
    private Double monthPrice;

    @SerializedName(value = "aprice")
    private Double advancePrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(Double yearPrice) {
        this.yearPrice = yearPrice;
    }

    public Double getHalfYearPrice() {
        return halfYearPrice;
    }

    public void setHalfYearPrice(Double halfYearPrice) {
        this.halfYearPrice = halfYearPrice;
    }

    public Double getQuarterPrice() {
        return quarterPrice;
    }

    public void setQuarterPrice(Double quarterPrice) {
        this.quarterPrice = quarterPrice;
    }

    public Double getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(Double monthPrice) {
        this.monthPrice = monthPrice;
    }

    public Double getAdvancePrice() {
        return advancePrice;
    }

    public void setAdvancePrice(Double advancePrice) {
        this.advancePrice = advancePrice;
    }

}
