/*
 * Read-only car request filled from JSON. The boxed id and members read null when absent, and
 * status holds one of the codes listed above.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import com.dorvolio.app.improve.bean.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 用车申请。status：NEW 待审批，AGREE 通过（已派车），REJECT 驳回。
 */
public class CarReservation implements Serializable {
    private Long id;
    private String deptName;
    private User user;
    private String destination;
    private Integer members;
    /**
     * Start and end are separate Date values that together give the time window of the trip.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Compared as a string, so callers must match the exact codes NEW, AGREE and REJECT.
     */
    private String status;
    private String resion;
    private String rejectReason;
    private String carNum;
    private String remark;

    public Long getId() {
        return id;
    }

    public String getDeptName() {
        return deptName;
    }

    public User getUser() {
        return user;
    }

    public String getDestination() {
        return destination;
    }

    public Integer getMembers() {
        return members;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getResion() {
        return resion;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getRemark() {
        return remark;
    }
}
