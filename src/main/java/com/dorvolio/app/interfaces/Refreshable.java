/*
 * A page that can reload what it currently shows when asked to refresh.
 */
package com.dorvolio.app.interfaces;

/**
 * 可刷新当前显示内容的页面
 */
public interface Refreshable {
    void refresh();
}
