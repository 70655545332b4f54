/*
 * Read-only reservation filled from JSON. Start and end are Date objects, which
 * BoardroomAuditAdapter formats for display.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import com.dorvolio.app.improve.bean.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 会议室预约
 */
public class BoardroomReservation implements Serializable {
    /**
     * Boxed Long, so it reads null when the reply has no id.
     */
    private Long id;
    private String deptName;
    private User user;
    private String boardroomName;
    private String rejectResion;
    private Date startTime;
    private Date endTime;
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

    public String getBoardroomName() {
        return boardroomName;
    }

    public String getRejectResion() {
        return rejectResion;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }
}
