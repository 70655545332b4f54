package com.dorvolio.app.improve.event;

/**
 * 账户（余额、会员）有变化，如支付完成
 */
public class AccountChangeEvent {
}
