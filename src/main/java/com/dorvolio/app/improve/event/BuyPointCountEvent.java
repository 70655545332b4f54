/*
 * Event carrying a count; nothing in this class sets it, so a new instance holds 0.
 */
package com.dorvolio.app.improve.event;

/**
 * 买卖点数量
 */
public class BuyPointCountEvent {
    private int count;

    public int getCount() {
        return count;
    }
}
