/*
 * Immutable login-success event carrying the account string given at construction.
 */
package com.dorvolio.app.improve.event;

/**
 * 用户登录成功
 */
public class LoginEvent {
    private final String account;

    public LoginEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
