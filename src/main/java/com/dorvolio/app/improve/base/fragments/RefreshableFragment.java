package com.dorvolio.app.improve.base.fragments;

import com.dorvolio.app.interfaces.Refreshable;

/**
 * 可由所在的标签页刷新的页面
 */
public abstract class RefreshableFragment extends BaseFragment implements Refreshable {
}
