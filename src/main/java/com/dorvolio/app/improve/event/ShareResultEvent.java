/*
 * Mutable event whose int type stays 0 until setType is called.
 */
package com.dorvolio.app.improve.event;

/**
 * 分享的结果，type 为分享的方式
 */
public class ShareResultEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
