package com.dorvolio.app.improve.event;

/**
 * 同步带来了新的通知
 */
public class NotifyUpdatedEvent {
}
