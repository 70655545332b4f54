/*
 * Carries a tab position as text for MainActivity.onTabSwitch, which parses it and selects that
 * bottom tab.
 */
package com.dorvolio.app.improve.event;

/**
 * 切换主界面标签页
 */
public class TabSwitchEvent {
    private final String tab;
    private final String page;

    public TabSwitchEvent(String tab, String page) {
        this.tab = tab;
        this.page = page;
    }

    public String getTab() {
        return tab;
    }
}
