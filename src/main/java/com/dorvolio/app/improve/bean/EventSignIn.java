/*
 * Read-only holder filled from JSON. It has no setters, and cost and its note are kept as text
 * rather than as a number.
 */
package com.dorvolio.app.improve.bean;

import java.io.Serializable;

/**
 * 活动签到信息：活动名称、费用及说明、提示
 */
public class EventSignIn implements Serializable {
    private String eventName;
    private String cost;
    private String costMessage;
    private String message;

    public String getEventName() {
        return eventName;
    }

    public String getCost() {
        return cost;
    }

    public String getCostMessage() {
        return costMessage;
    }

    public String getMessage() {
        return message;
    }
}
