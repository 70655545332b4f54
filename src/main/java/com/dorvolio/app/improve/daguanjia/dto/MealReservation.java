/*
 * Read-only, serializable record of one extra-meal request. It holds the applicant as a User, the
 * department, headcount, reason, dates and times, and the review outcome, and every field has a
 * getter only.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import com.dorvolio.app.improve.bean.User;

import java.io.Serializable;

/**
 * 加餐申请。status：NEW 待审批，AGREE 通过，REJECT 驳回。foodDate 为逗号分隔的 yyyy-MM-dd。
 */
public class MealReservation implements Serializable {
    private Long id;
    private User user;
    private Long depId;
    private String resion;
    private Long members;
    private String otherTime;
    /**
     * Several days are packed into one string, so split it on commas to get each yyyy-MM-dd date.
     */
    private String foodDate;
    private String foodTime;
    /**
     * This is a plain String, not an enum, so a value outside NEW, AGREE and REJECT passes through
     * unchecked.
     */
    private String status;
    private String rejectResion;

    public Long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Long getDepId() {
        return depId;
    }

    public String getResion() {
        return resion;
    }

    /**
     * The headcount is a boxed Long, so a missing value reads as null rather than zero.
     */
    public Long getMembers() {
        return members;
    }

    public String getOtherTime() {
        return otherTime;
    }

    public String getFoodDate() {
        return foodDate;
    }

    public String getFoodTime() {
        return foodTime;
    }

    public String getStatus() {
        return status;
    }

    public String getRejectResion() {
        return rejectResion;
    }
}
