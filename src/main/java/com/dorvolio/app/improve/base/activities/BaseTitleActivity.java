/*
 * Base activity that places a subclass layout under a shared title bar. getContentView supplies
 * the frame layout, and initWindow inflates the subclass's getLayoutId into the base_content
 * ViewStub. initWidget then fills the TitleBar from the overridable resource and listener hooks,
 * where 0 or null is the default. It also keeps one lazily created progress dialog for show and
 * dismiss.
 */
package com.dorvolio.app.improve.base.activities;

import android.app.ProgressDialog;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewStub;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.widget.TitleBar;

/**
 * 包含titleBar的基类
 */

public abstract class BaseTitleActivity extends BaseActivity {

    private final String className = getClass().getSimpleName();
    protected TitleBar titleBar;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    @StringRes
    protected int getTitleRes() {
        // Subclasses override to supply a title string; the default is 0, like the other resource
        // hooks here.
        return 0;
    }

    @StringRes
    protected int getSubTitleRes() {
        return 0;
    }

    @StringRes
    protected int getRightLabelRes() {
        return 0;
    }

    @Override
    protected int getContentView() {
        // The frame shared by all subclasses; each subclass's own layout comes from getLayoutId
        // instead.
        return R.layout.activity_base_title;
    }

    @DrawableRes
    protected int getLeftIconRes() {
        return R.mipmap.base_tit_back;
    }

    @DrawableRes
    protected int getRightIconRes() {
        return 0;
    }

    @DrawableRes
    protected int getRightIcon2Res() {
        return 0;
    }

    @Override
    protected void initWindow() {
        ViewStub vs = findViewById(R.id.base_content);
        // The layout must be set before inflate. A ViewStub leaves the view tree once inflated, so
        // this method must run only once.
        vs.setLayoutResource(getLayoutId());
        // 只有你调用了inflate()，才会显示所要填充的布局。
        // inflate()方法来手动加载ViewStub所要填充的布局，或者注册一个OnInflateListener来监听想要展开的布局并初始化一些值。
        // 注意！一旦调用了inflate()， 或者设置它的可视性， ViewStub就从视图树种脱离了，最终会被垃圾回收器回收。
        vs.inflate();
    }

    protected View.OnClickListener getRightIconClickListener() {
        return null;
    }

    protected View.OnClickListener getRightIcon2ClickListener() {
        return null;
    }

    protected View.OnClickListener getRightLabelClickListener() {
        return null;
    }

    protected View.OnClickListener getTitleClickListener() {
        return null;
    }

    protected View.OnClickListener getLeftIconClickListener() {
        // Default back behaviour: the left icon closes the activity.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseTitleActivity.this.finish();
            }
        };
    }

    protected void onDialogMessage(String msg) {

    }

    @Override
    protected void initWidget() {
        // Runs the parent's widget setup before the title bar is configured.
        super.initWidget();
        titleBar = findViewById(R.id.title_bar);
        // Every setter is called, even when a hook returns its 0 or null default.
        titleBar.setTitle(getTitleRes());
        titleBar.setSubTitle(getSubTitleRes());
        titleBar.setRightIcon(getRightIconRes());
        titleBar.setRightIcon2(getRightIcon2Res());
        titleBar.setRightLabel(getRightLabelRes());
        titleBar.setLeftIcon(getLeftIconRes());
        titleBar.setRightIconOnClickListener(getRightIconClickListener());
        titleBar.setRightIcon2OnClickListener(getRightIcon2ClickListener());
        titleBar.setRightLabelOnClickListener(getRightLabelClickListener());
        titleBar.setLeftIconOnClickListener(getLeftIconClickListener());
        titleBar.setTitleOnClickListener(getTitleClickListener());
    }


    /**
     * 显示进度条 ProgressDialog
     *
     * @param message 显示的消息
     */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            // The message here applies only at creation; setMessage below keeps later calls
            // showing their own text.
            progressDialog = ConfirmDialog.createProgressDialog(this, message, true);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Calling this before any dialog was shown does nothing.
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

}
