package com.dorvolio.app.improve.base.fragments;

import com.dorvolio.app.interfaces.Refreshable;

/**
 * 列表页基类
 */
public abstract class BaseListFragment<T> extends BaseFragment implements Refreshable {
}
