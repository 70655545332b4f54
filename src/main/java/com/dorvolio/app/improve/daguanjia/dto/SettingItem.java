/*
 * Read-only, serializable meeting-room setting whose flags are Integers rather than booleans.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import java.io.Serializable;

/**
 * 会议室：名称、顺序号、是否启用、是否需审批（1 是，0 否）
 */
public class SettingItem implements Serializable {
    private Long id;
    private String name;
    private Integer xh;
    /**
     * The flags are boxed, so a missing one is null rather than 1 or 0, and comparisons must allow
     * for null.
     */
    private Integer isActive;
    private Integer isNeedAudit;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getXh() {
        return xh;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getIsNeedAudit() {
        return isNeedAudit;
    }
}
