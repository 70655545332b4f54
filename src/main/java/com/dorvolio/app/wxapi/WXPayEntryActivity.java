/*
 * Receives WeChat Pay results from the SDK and closes once a payment response arrives. Both
 * onCreate and onNewIntent pass the intent to the SDK, which calls onResp. Error code 0 shows a
 * completion toast and posts an AccountChangeEvent on EventBus, -1 shows the SDK's error text, and
 * any other code shows a failure toast. Every payment response finishes the activity, while other
 * response types and incoming requests are ignored.
 */
package com.dorvolio.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.event.AccountChangeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信客户端回调activity示例
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    //IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxpay_entry);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent when the activity is reused, and the SDK
        // then dispatches that intent's response to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onPayFinish, errCode = " + baseResp.errCode + "  --  " + baseResp.errStr);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case -1:
                    Toast.makeText(getApplicationContext(), baseResp.errStr, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 0:
                    Toast.makeText(getApplicationContext(), "支付完成", Toast.LENGTH_SHORT).show();
                    AccountChangeEvent accountChangeEvent = new AccountChangeEvent();
                    EventBus.getDefault().post(accountChangeEvent);
                    finish();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }

}
