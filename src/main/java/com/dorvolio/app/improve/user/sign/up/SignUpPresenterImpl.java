/*
 * Calls the sign-up endpoints for one event and pushes the results into SignUpFragment. Every
 * request uses the inner Handler, which unwraps the ResultBean and calls onOk only when the server
 * accepts; otherwise it shows the server's message. Sign-up and cancel each end with checkStatus,
 * so the buttons and status text follow the server after every change. Any status that carries
 * sign-in data opens the sign-in info screen.
 */
package com.dorvolio.app.improve.user.sign.up;

import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.bean.EventSignIn;
import com.dorvolio.app.improve.bean.SubBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 报名页的 presenter：读取报名信息，报名、取消报名后重新查看状态；已签到时给出签到信息
 */
class SignUpPresenterImpl implements SignUpContract.SignUpPresenter {

    private final SignUpFragment mView;
    private final SignUpContract.EmptyStateView mEmptyView;

    /**
     * Registers itself with the view here, so building the presenter is what makes the fragment's
     * buttons usable.
     */
    SignUpPresenterImpl(SignUpFragment view, SignUpContract.EmptyStateView emptyView) {
        mView = view;
        mEmptyView = emptyView;
        view.setPresenter(this);
    }

    /**
     * 服务器接受时交给 onOk，拒绝时提示服务器的消息
     */
    private abstract class Handler extends TextHttpResponseHandler {
        /**
         * Receives only the result payload of an accepted response.
         */
        abstract void onOk(JsonObject result);

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Transport failures share one fixed message unless a request overrides this method,
            // as loadInfo does.
            mView.showMessage("网络错误，请重试");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The payload stays a raw JsonObject so that each request can pick out its own fields.
            ResultBean<JsonObject> result = JsonUtils.getGson().fromJson(responseString,
                    new TypeToken<ResultBean<JsonObject>>() {
                    }.getType());
            if (result.isOk()) {
                onOk(result.getResult());
            } else {
                mView.showMessage(result.getMessage());
            }
        }
    }

    private void showStatus(JsonObject status) {
        // The status object must hold an integer "code" and a string "text".
        mView.showStatusCode(status.get("code").getAsInt());
        mView.showStatusText(status.get("text").getAsString());
        // "signIn" is optional; when it is present, the view opens the sign-in info screen at
        // once.
        if (status.has("signIn")) {
            mView.showEventSignIn(JsonUtils.getGson().fromJson(status.get("signIn"), EventSignIn.class));
        }
    }

    @Override
    public void loadInfo(long id) {
        ApiRequests.getSignUpInfo(id, new Handler() {
            @Override
            void onOk(JsonObject result) {
                mEmptyView.showError();
                // The info payload nests the event, the field map and the status object under
                // "event", "fields" and "status".
                mView.showSubBean(JsonUtils.getGson().fromJson(result.get("event"), SubBean.class));
                mView.showFields(JsonUtils.getGson().<Map<String, String>>fromJson(result.get("fields"),
                        new TypeToken<Map<String, String>>() {
                        }.getType()));
                showStatus(result.getAsJsonObject("status"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a transport failure the page shows error type 1 instead of a toast.
                mEmptyView.showErrorType(1);
            }
        });
    }

    @Override
    public void signUp(final long id) {
        ApiRequests.signUpEvent(id, new Handler() {
            @Override
            void onOk(JsonObject result) {
                // Order: the server's message first, then the invitation, then a fresh status
                // request whose answer sets the buttons.
                mView.showMessage(result.get("message").getAsString());
                mView.showInvitation();
                checkStatus(id);
            }
        });
    }

    @Override
    public void cancelSignUp(final long id) {
        ApiRequests.cancelSignUp(id, new Handler() {
            @Override
            void onOk(JsonObject result) {
                mView.showMessage(result.get("message").getAsString());
                // Re-reads the status so the buttons and text reflect the cancel.
                checkStatus(id);
            }
        });
    }

    @Override
    public void checkStatus(long id) {
        ApiRequests.getSignUpStatus(id, new Handler() {
            @Override
            void onOk(JsonObject result) {
                // Unlike loadInfo, this response's payload is the status object itself.
                showStatus(result);
            }
        });
    }
}
