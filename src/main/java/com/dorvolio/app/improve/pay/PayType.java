/*
 * Order kinds; submitOrder sends STRATEGY and MEMBER to different endpoints.
 */
package com.dorvolio.app.improve.pay;

public enum PayType {
    STRATEGY, MEMBER
}
