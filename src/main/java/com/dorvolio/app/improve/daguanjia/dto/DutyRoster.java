/*
 * Read-only, serializable record of one day's roster, holding one leader and the duty staff. Its
 * fields have getters only, so callers cannot change an instance.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 一天的值班表：带班领导和值班人员（id、姓名均为逗号分隔）
 */
public class DutyRoster implements Serializable {
    private Long id;
    private Date rotaDate;
    /**
     * There is one leader per day, so this is a single Long, while the duty staff are kept as
     * strings.
     */
    private Long leaderId;
    private String leaderName;
    /**
     * This holds several ids in one string, and nothing in this class splits it, so each reader
     * must split it on commas.
     */
    private String dutyManIds;
    private String dutyManNames;
    private String remark;

    public Long getId() {
        return id;
    }

    public Date getRotaDate() {
        return rotaDate;
    }

    public Long getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getDutyManIds() {
        return dutyManIds;
    }

    public String getDutyManNames() {
        return dutyManNames;
    }

    public String getRemark() {
        return remark;
    }
}
