/*
 * Signs a user in with username and password, or starts a WeChat authorization request, and also
 * routes to registration or password retrieval. initWidget pre-fills the username remembered by
 * the hold toggle, and onClick dispatches every tap. login checks the input, encodes the password
 * and sends the request. On success the user is stored through AccountManager and the remembered
 * account is updated from the toggle. Other screens are then told through a local broadcast and
 * three EventBus events, and the activity closes.
 */
package com.dorvolio.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.constants.AccountConstants;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.LoginEvent;
import com.dorvolio.app.improve.event.LoginStateEvent;
import com.dorvolio.app.improve.event.SyncRequestEvent;
import com.dorvolio.app.improve.sys.RoleInfoFragment;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.loopj.android.http.TextHttpResponseHandler;

import org.greenrobot.eventbus.EventBus;

import cz.msebera.android.httpclient.Header;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout mLayBackBar;
    ImageView mIvLoginLogo;
    LinearLayout mLlLoginUsername;
    EditText mEtLoginUsername;
    ImageView mIvLoginUsernameDel;
    LinearLayout mLlLoginPwd;
    EditText mEtLoginPwd;
    ImageView mIvLoginPwdDel;
    /**
     * The selected state of this view is the remember-account toggle, and login reads it to decide
     * whether the username is kept for next time.
     */
    ImageView mIvHoldPwd;
    TextView mTvLoginForgetPwd;
    Button mBtLoginSubmit;
    Button mBtLoginRegister;
    View mLlLoginLayer;
    LinearLayout mLlLoginPull;
    LinearLayout mLlLoginOptions;
    ImageView mIbLoginWeiBo;
    ImageView mIbLoginWx;
    ImageView mImLoginQq;

    public static void show(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // 保持的账号在下次登录时直接填入
        String heldAccount = ToastUtils.getString(AccountConstants.HOLD_ACCOUNT, null);
        // A stored account turns the toggle on, so an account saved once stays remembered until
        // the user unticks it and logs in again; with no stored account the toggle is off and
        // setText(null) leaves the field empty.
        mIvHoldPwd.setSelected(heldAccount != null);
        mEtLoginUsername.setText(heldAccount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_backer:
                finish();
                break;
            case R.id.iv_login_username_del:
                mEtLoginUsername.setText(null);
                break;
            case R.id.iv_login_pwd_del:
                mEtLoginPwd.setText(null);
                break;
            case R.id.iv_hold_pwd:
                mIvHoldPwd.setSelected(!mIvHoldPwd.isSelected());
                break;
            case R.id.ll_login_pull:
            case R.id.ll_login_layer:
                // The pull handle and the overlay both toggle the same options panel, flipping it
                // between GONE and VISIBLE.
                mLlLoginOptions.setVisibility(mLlLoginOptions.isShown() ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_login_submit:
                login();
                break;
            case R.id.bt_login_register:
                RegisterStepOneActivity.show(this);
                break;
            case R.id.tv_login_forget_pwd:
                RetrieveActivity.show(this);
                break;
            case R.id.ib_login_wx:
                loginWeChat();
                break;
            default:
                break;
        }
    }

    /**
     * 请微信授权登录，授权结果由 WXEntryActivity 接收
     */
    private void loginWeChat() {
        // The app id comes from resources; if WeChat is not installed, a toast is shown and no
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(getString(R.string.share_no_wechat));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The WeChat SDK echoes state back in the response, which lets the receiver tell this
        // login request apart.
        req.state = "login";
        api.sendReq(req);
    }

    private void login() {
        // The username is trimmed but the password is not, so spaces around the password are
        // passed to encryptPassword exactly as typed.
        final String userName = mEtLoginUsername.getText().toString().trim();
        String password = mEtLoginPwd.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.login_input_hint));
            return;
        }
        // The encoded value is both what the server receives and what is set on the saved User at
        // success.
        final String encoded = RoleInfoFragment.encryptPassword(password);
        ApiRequests.login(userName, encoded, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every transport or HTTP failure shows the same generic message, and the response
                // body is not read.
                ToastUtils.showToast(getString(R.string.login_failed));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<User> result = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<User>>() {
                }.getType());
                // When the server rejects the login, its message is shown and the screen stays
                // open with nothing saved.
                if (!result.isOk()) {
                    ToastUtils.showToast(result.getMessage());
                    return;
                }
                User user = result.getResult();
                user.setPassword(encoded);
                // The user is saved before the broadcast and the events go out.
                AccountManager.saveUser(user);
                // The username is stored only when the toggle is ticked; otherwise null is stored,
                // which initWidget then treats as no held account.
                ToastUtils.putString(AccountConstants.HOLD_ACCOUNT, mIvHoldPwd.isSelected() ? userName : null);
                LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("daguanjia.dorvolio.action.finish.all"));
                EventBus.getDefault().post(new LoginStateEvent());
                EventBus.getDefault().post(new LoginEvent(userName));
                // The sync request carries the server time from the response together with the
                // fixed second argument "0".
                EventBus.getDefault().post(new SyncRequestEvent(result.getTime(), "0"));
                finish();
            }
        });
    }
}
