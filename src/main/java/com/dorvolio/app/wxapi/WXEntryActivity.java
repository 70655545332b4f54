/*
 * Receives callbacks from the WeChat SDK and turns them into toasts and app events. onCreate hands
 * the launching intent to the SDK, which calls onResp on this activity. A successful authorization
 * posts the raw response on EventBus, a successful share posts a ShareResultEvent, and either kind
 * of response shows a result toast and closes the activity. requestAccessToken chains two HTTP
 * calls: it fetches the OAuth token from the WeChat endpoint, then sends that response to
 * openAccountLogin, stores the returned user and broadcasts a finish-all action. The progress
 * dialog lives in one field shared by showProgressDialog and dismissProgressDialog.
 */
package com.dorvolio.app.wxapi;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.http.HttpClient;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.event.ShareResultEvent;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.util.KeyboardUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    //IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;
    /**
     * Held between show and dismiss; null means no dialog is open.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //如果没回调onResp，八成是这句没有写
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    protected ProgressDialog showProgressDialog() {
        String message = getResources().getString(R.string.loading);
        // Reuses the dialog when one is already open instead of creating a second.
        if (progressDialog == null) {
            progressDialog = ConfirmDialog.createProgressDialog(this, message, true);
        }
        progressDialog.show();
        return progressDialog;
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            // The field is cleared before cancelling, so a later showProgressDialog builds a new
            // dialog, and an exception from cancel is only printed.
            final ProgressDialog dialog = progressDialog;
            progressDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信操作完成返回主线程回调方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onPayFinish, errCode = " + baseResp.errCode + "  --  " + baseResp.errStr);
        //授权
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String result = null;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "授权成功";
                    // Only a successful authorization is forwarded, and subscribers receive the
                    // SDK response object itself.
                    EventBus.getDefault().post(baseResp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消授权";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "授权被拒绝";
                    break;
                default:
                    result = "未知原因";
                    break;
            }
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            String result = null;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    ShareResultEvent event = new ShareResultEvent();
                    // The event carries type 4; cancelled and failed shares post nothing.
                    event.setType(4);
                    EventBus.getDefault().post(event);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "分享失败";
                    break;
                default:
                    result = "未知原因";
                    break;
            }
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestAccessToken(String code) {
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?" +
                        "appid=%s&secret=%s&grant_type=authorization_code&code=%s",
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        // Returns early when there is no network, after checkNetwork's toast, before any request
        // or dialog starts.
        if (!checkNetwork()) {
            return;
        }
        HttpClient.get(url, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Connectivity is checked again before the second request; if it is gone, the
                // chain stops after the toast.
                if (!checkNetwork()) {
                    return;
                }
                // An empty body ends the chain with no message; otherwise the whole token response
                // text is sent as the login payload under the "wechat" provider name.
                if (!TextUtils.isEmpty(response)) {
                    ApiRequests.openAccountLogin("wechat",
                            response,
                            new TextHttpResponseHandler() {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String response) {
                                    Type type = new TypeToken<ResultBean<User>>() {
                                    }.getType();
                                    // Parses the body as ResultBean<User> with the shared Gson;
                                    // isOk decides between saving the user and showing the
                                    // server's message.
                                    ResultBean<User> bean = JsonUtils.getGson().fromJson(response, type);
                                    if (bean.isOk()) {
                                        if (AccountManager.saveUser(bean.getResult())) {
                                            // The result is set before finishing so the caller
                                            // sees RESULT_OK, and a local broadcast with the
                                            // finish-all action then goes to any registered
                                            // receivers.
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                            Intent finishIntent = new Intent();
                                            finishIntent.setAction("daguanjia.dorvolio.action.finish.all");
                                            LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(finishIntent);
                                        } else {
                                            ToastUtils.showToast("登录异常");
                                        }
                                    } else {
                                        ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                                      String responseString,
                                                      Throwable throwable) {
                                    // A failed login request prints its stack trace and shows the
                                    // retry toast, the same as a failed token request.
                                    showError(throwable);
                                }
                            });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                showError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the token request succeeds or fails and closes the dialog opened in
                // onStart; onCancel does the same, and a second dismiss does nothing because the
                // field is already null.
                dismissProgressDialog();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dismissProgressDialog();
            }

        });
    }

    // 检测网络连接情况
    private boolean checkNetwork() {
        // Shows the network-error toast and returns false when KeyboardUtils reports no
        // connection.
        boolean networkAvailable = KeyboardUtils.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtils.showToast(R.string.net_error, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void showError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // The retry toast is shown even when throwable is null.
        ToastUtils.showToast(getResources().getString(R.string.try_agin));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
