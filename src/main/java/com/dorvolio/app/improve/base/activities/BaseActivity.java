/*
 * Fixes the order in which every activity starts. onCreate hands initBundle the intent extras, or
 * an empty Bundle when there are none, and finishes at once if it returns false. Otherwise it sets
 * the layout, runs initWindow, binds views with ButterKnife, then calls initWidget and initData.
 * Subclasses override only the steps they need, and views are bound before initWidget uses them.
 */
package com.dorvolio.app.improve.base.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类：读取参数，设置布局，绑定控件，再初始化控件和数据。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (!initBundle(extras == null ? new Bundle() : extras)) {
            finish();
            return;
        }
        setContentView(getContentView());
        initWindow();
        ButterKnife.bind(this);
        initWidget();
        initData();
    }

    @LayoutRes
    protected abstract int getContentView();

    /**
     * @return false 时页面关闭
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWindow() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commit schedules the transaction, so the fragment is only added once that transaction
        // runs.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
