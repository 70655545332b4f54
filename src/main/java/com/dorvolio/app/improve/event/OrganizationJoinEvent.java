/*
 * Immutable event carrying the chosen organization's name and officeId; the id is boxed, so a
 * receiver must allow for null.
 */
package com.dorvolio.app.improve.event;

/**
 * 选中要加入的组织
 */
public class OrganizationJoinEvent {
    private final String name;
    private final Long officeId;

    public OrganizationJoinEvent(String name, Long officeId) {
        this.name = name;
        this.officeId = officeId;
    }

    public String getName() {
        return name;
    }

    public Long getOfficeId() {
        return officeId;
    }
}
