package com.dorvolio.app.improve.event;

/**
 * 登录状态改变（登录、退出）
 */
public class LoginStateEvent {
}
