/*
 * Immutable event whose type string names the page an action is meant for.
 */
package com.dorvolio.app.improve.event;

/**
 * 页面动作，如标题栏的“新增”，由 type 指明目标页面。
 */
public class ActionEvent {
    private final String type;

    public ActionEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
