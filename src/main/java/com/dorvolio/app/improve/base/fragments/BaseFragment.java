/*
 * Fixes the order in which a fragment starts. onCreate passes the arguments, or an empty Bundle,
 * to initBundle. onCreateView inflates getLayoutId, binds views with ButterKnife and calls
 * initView, and onViewCreated then calls loadData. The Unbinder from binding is released in
 * onDestroyView, when the fragment's view is torn down.
 */
package com.dorvolio.app.improve.base.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：读取参数，加载布局并绑定控件，再初始化控件和加载数据。
 */
public abstract class BaseFragment extends Fragment {

    protected View mRoot;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        initBundle(arguments == null ? new Bundle() : arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        initView(mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the views set up in initView are already in
        // place.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initView(View root) {
    }

    protected void loadData() {
    }
}
