/*
 * Immutable sync request. The boxed serverTime allows null, and forceSync stays a String, so any
 * value other than "1" does not force a sync.
 */
package com.dorvolio.app.improve.event;

/**
 * 请求同步消息：服务器时间（可为 null）和强制同步标志（"1" 时强制）
 */
public class SyncRequestEvent {
    private final Long serverTime;
    private final String forceSync;

    public SyncRequestEvent(Long serverTime, String forceSync) {
        this.serverTime = serverTime;
        this.forceSync = forceSync;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public String getForceSync() {
        return forceSync;
    }
}
