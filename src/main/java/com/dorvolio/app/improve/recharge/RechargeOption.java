/*
 * Holds one recharge amount and its selection state, built from the local price list or read by
 * Gson from a server page.
 */
package com.dorvolio.app.improve.recharge;

import com.google.gson.annotations.SerializedName;

public class RechargeOption {
    //amount 充值金额 state 用户是否选中状态,0即为未选中，1即为选中
    public RechargeOption(String amount, Integer state) {
        this.amount = amount;
        this.state = state;
    }




    @SerializedName(value = "amount")
    private String amount;
    @SerializedName(value = "state")
    private Integer state;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The adapter compares this with == 1, which unboxes it, so state must be set before binding.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }



}
