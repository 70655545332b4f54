/*
 * Sets up the shared context that ToastUtils needs, starts message sync, and installs a
 * process-wide handler that turns any uncaught exception into the error screen, carrying the stack
 * trace as text.
 */
package com.dorvolio.app;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.dorvolio.app.improve.main.ErrorActivity;
import com.dorvolio.app.improve.message.SyncMessageService;

/**
 * 应用入口：初始化 ToastUtils，启动消息同步服务；未捕获的异常打开错误页面并结束当前进程。
 */
public class AppContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before start2 so that code started there can already use ToastUtils for toasts and
        // preferences.
        ToastUtils.init(this);
        SyncMessageService.start2(this);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ErrorActivity.startWithMessage(AppContext.this, Log.getStackTraceString(throwable));
                Process.killProcess(Process.myPid());
            }
        });
    }
}
