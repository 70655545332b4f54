package com.dorvolio.app.improve.event;

/**
 * 用户关闭了首页的通知栏
 */
public class NotifyBarClosedEvent {
}
