package com.dorvolio.app.improve.event;

/**
 * 代理信息已提交，代理状态需要重新读取
 */
public class AgentChangedEvent {
}
