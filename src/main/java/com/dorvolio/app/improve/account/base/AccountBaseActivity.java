/*
 * Shared helpers for the account screens: hiding the soft keyboard, one reusable progress dialog,
 * toasts and sending SMS codes. resultHandler wraps a request callback so that the dialog shows at
 * start and hides at finish, a network failure shows a generic hint, and an accepted result goes
 * to the caller's OnResult. ResultHandler parses the response against the type it is given, and
 * subclasses use resultHandler for their server calls.
 */
package com.dorvolio.app.improve.account.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.IBinder;
import android.support.annotation.StringRes;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.dialog.ConfirmDialog;

import cz.msebera.android.httpclient.Header;

/**
 * 账号页面的基类：软键盘、等待框和提示
 */
public abstract class AccountBaseActivity extends BaseActivity {

    /**
     * Created on first use and then reused; only its message changes between calls.
     */
    private ProgressDialog mWaitDialog;

    protected void hideKeyboard(IBinder windowToken) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }

    protected void showWaitDialog(@StringRes int messageId) {
        if (mWaitDialog == null) {
            mWaitDialog = ConfirmDialog.createProgressDialog(this, getString(messageId), false);
        }
        // The message is set on every call because the dialog may first have been created with a
        // different message.
        mWaitDialog.setMessage(getString(messageId));
        mWaitDialog.show();
    }

    protected void hideWaitDialog() {
        // Does nothing if no dialog was ever created.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    protected void requestFailureHint(Throwable throwable) {
        // The throwable is ignored, so every failure shows the same network-error text.
        showToastRes(R.string.tip_network_error);
    }

    protected interface OnResult<T> {
        void onResult(T result);
    }

    /**
     * 请求期间显示等待框；服务器接受时把结果交给 onOk，拒绝时提示服务器的消息
     */
    protected <T> TextHttpResponseHandler resultHandler(final TypeToken<ResultBean<T>> type, final OnResult<T> onOk) {
        // The TypeToken carries the full generic type, for example ResultBean<PhoneToken>, which
        // ResultHandler needs because erasure drops it from T.
        return new ResultHandler<T>(type.getType()) {
            @Override
            public void onStart() {
                showWaitDialog(R.string.loading);
            }

            @Override
            public void onFinish() {
                hideWaitDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                requestFailureHint(throwable);
            }

            @Override
            protected void onOk(T result) {
                onOk.onResult(result);
            }
        };
    }

    /**
     * 手机号为 11 位时发送短信验证码，否则提示
     */
    protected void sendSmsCode(String phone) {
        // Length is the only check: "1380013800" (10 digits) is rejected, while any 11 characters
        // pass.
        if (phone.length() != 11) {
            showToastRes(R.string.register_phone_error);
            return;
        }
        ApiRequests.sendSmsCode(phone, resultHandler(new TypeToken<ResultBean<String>>() {
        }, new OnResult<String>() {
            @Override
            public void onResult(String message) {
                showToast(message);
            }
        }));
    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    protected void showToastRes(@StringRes int messageId) {
        showToast(getString(messageId));
    }
}
