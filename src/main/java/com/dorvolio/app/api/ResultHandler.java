/*
 * Decodes a server reply into a ResultBean of the given type and routes it: accepted results go to
 * the subclass's onOk, refusals show the server's message, and transport failures show a fixed
 * network-error toast.
 */
package com.dorvolio.app.api;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * 读取 ResultBean&lt;T&gt;（type 为它的类型）：服务器接受时把结果交给 onOk，拒绝时提示服务器的消息，网络错误时提示网络不可用
 */
public abstract class ResultHandler<T> extends TextHttpResponseHandler {
    private final Type type;

    /**
     * type must describe the whole ResultBean wrapper with its T, not T alone, since it is handed
     * straight to Gson.
     */
    public ResultHandler(Type type) {
        this.type = type;
    }

    protected abstract void onOk(T result);

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToast(ToastUtils.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        ResultBean<T> result = JsonUtils.getGson().fromJson(responseString, type);
        if (result.isOk()) {
            onOk(result.getResult());
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }
}
