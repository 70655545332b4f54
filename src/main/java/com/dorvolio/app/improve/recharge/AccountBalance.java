/*
 * Holds one account's money figures as read by Gson from the account-info response, with the JSON
 * keys fixed by @SerializedName. Beyond plain getters and setters it derives three values: the
 * available balance, the withdrawable amount, and whether a sum fits the available balance. Each
 * is computed from the current fields on every call. String setters trim their input and keep null
 * as null.
 */
package com.dorvolio.app.improve.recharge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

// 账户信息
    public class AccountBalance implements Serializable {

    /**
     * Fixed version id, so Java serialization of this Serializable type accepts instances written
     * with the same class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 账号
     */
    @SerializedName(value="accountNo")
	private String accountNo;

    /**
     * 余额
     */
    @SerializedName(value="balance")
	private BigDecimal balance;

    /**
     * 不可用余额
     */
    @SerializedName(value="unbalance")
	private BigDecimal unbalance;

    /**
     * 服务保证金额
     */
    @SerializedName(value="securityMoney")
	private BigDecimal securityMoney;

    /**
     * 总收益
     */
    @SerializedName(value="totalIncome")
	private BigDecimal totalIncome;

    /**
     * 总支出
     */
    @SerializedName(value="totalExpend")
	private BigDecimal totalExpend;

    /**
     * 今日收益
     */
    @SerializedName(value="todayIncome")
	private BigDecimal todayIncome;

    /**
     * 今日支出
     */
    @SerializedName(value="todayExpend")
	private BigDecimal todayExpend;

    /**
     * 账户类型
     */
    @SerializedName(value="accountType")
	private String accountType;

    /**
     * 商家结算额度
     */
    @SerializedName(value="settAmount")
	private BigDecimal settAmount;

    /**
     * 用户编号
     */
    @SerializedName(value="userNo")
	private String userNo;

    /**
     * 用户名称
     */
    @SerializedName(value="userName")
	private String userName;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Available balance is balance minus unbalance, e.g. 100.00 - 20.00 = 80.00. Both fields must
     * be non-null, since BigDecimal.subtract throws on null.
     */
    public BigDecimal getAvailableBalance() {
        return balance.subtract(unbalance);
    }

    /**
     * Returns the smaller of the available balance and the settlement amount minus unbalance. With
     * balance 100, unbalance 20 and settAmount 50, the limit is 30 and 30 is returned. With
     * settAmount 200, the limit is 180 and the available 80 is returned.
     */
    public BigDecimal getWithdrawableAmount() {
        BigDecimal limitWithdraw = settAmount.subtract(unbalance);
        // BigDecimal.compareTo yields only -1, 0 or 1, so == -1 means strictly less. On a tie the
        // limit is returned, which is the same amount.
        if (getAvailableBalance().compareTo(limitWithdraw) == -1) {
            return getAvailableBalance();
        }
        return limitWithdraw;
    }

    /**
     * compareTo ignores scale, so 10.0 against 10.00 counts as enough. The argument must be
     * non-null.
     */
    public boolean hasEnoughBalance(BigDecimal withdraw) {
        return getAvailableBalance().compareTo(withdraw) >= 0;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        // Trimming keeps account numbers free of stray spaces; the same rule applies to account
        // type and user number.
        this.accountNo = accountNo == null ? null : accountNo.trim();
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getUnbalance() {
        return unbalance;
    }

    public void setUnbalance(BigDecimal unbalance) {
        this.unbalance = unbalance;
    }

    public BigDecimal getSecurityMoney() {
        return securityMoney;
    }

    public void setSecurityMoney(BigDecimal securityMoney) {
        this.securityMoney = securityMoney;
    }

    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }

    public BigDecimal getTotalExpend() {
        return totalExpend;
    }

    public void setTotalExpend(BigDecimal totalExpend) {
        this.totalExpend = totalExpend;
    }

    public BigDecimal getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(BigDecimal todayIncome) {
        this.todayIncome = todayIncome;
    }

    public BigDecimal getTodayExpend() {
        return todayExpend;
    }

    public void setTodayExpend(BigDecimal todayExpend) {
        this.todayExpend = todayExpend;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType == null ? null : accountType.trim();
    }

    public BigDecimal getSettAmount() {
        return settAmount;
    }

    public void setSettAmount(BigDecimal settAmount) {
        this.settAmount = settAmount;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo == null ? null : userNo.trim();
    }
}
