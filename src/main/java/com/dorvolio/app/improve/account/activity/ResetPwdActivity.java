/*
 * Sets a new password with a PhoneToken obtained after SMS verification, or lets the user leave
 * without changing it. The token arrives as an extra, and the screen closes at once if it is
 * missing; the password extra pre-fills the field. Submitting needs at least six characters after
 * trimming and sends the token and the password to the server. Success shows the server's message
 * and closes the screen.
 */
package com.dorvolio.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.base.AccountBaseActivity;
import com.dorvolio.app.improve.account.token.PhoneToken;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 凭找回密码得到的 PhoneToken 设置新密码，或跳过保留原密码
 */
public class ResetPwdActivity extends AccountBaseActivity implements View.OnClickListener {

    LinearLayout mLlResetBar;
    LinearLayout mLlResetPwd;
    EditText mEtResetPwd;
    ImageView mIvResetPwdDel;
    Button mBtResetSubmit;

    private PhoneToken mPhoneToken;

    public static void show(Context context, PhoneToken token, String password) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("phoneToken", token);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mPhoneToken = (PhoneToken) bundle.getSerializable("phoneToken");
        // A false result finishes the activity in BaseActivity.onCreate before the layout loads,
        // so the submit handler never sees a null token.
        return mPhoneToken != null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtResetPwd.setText(getIntent().getStringExtra("password"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_pwd_del:
                mEtResetPwd.setText(null);
                break;
            case R.id.bt_reset_submit:
                String password = mEtResetPwd.getText().toString().trim();
                // The length is counted after trimming, so "  abc  " counts as 3 and is rejected,
                // and an empty field fails the same check.
                if (password.length() < 6) {
                    showToastRes(R.string.register_pwd_short);
                    return;
                }
                ApiRequests.resetPasswordByToken(mPhoneToken.getToken(), password, resultHandler(new TypeToken<ResultBean<String>>() {
                }, new OnResult<String>() {
                    @Override
                    public void onResult(String message) {
                        showToast(message);
                        finish();
                    }
                }));
                break;
            case R.id.iv_back:
            // Back and skip both just close the screen, leaving the password unchanged.
            case R.id.tv_skip:
                finish();
                break;
        }
    }
}
