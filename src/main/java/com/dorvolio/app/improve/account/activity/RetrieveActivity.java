/*
 * Password retrieval: the user enters a phone number, requests an SMS code and may type a new
 * password. Submitting checks the phone length and the code locally, then verifies the code with
 * the server. The returned PhoneToken and the typed password are handed to ResetPwdActivity, which
 * makes the change, and this screen closes. A link switches to registration instead.
 */
package com.dorvolio.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.base.AccountBaseActivity;
import com.dorvolio.app.improve.account.token.PhoneToken;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 找回密码：手机号和短信验证码通过后，到 ResetPwdActivity 设置新密码（带上这里填的密码）
 */
public class RetrieveActivity extends AccountBaseActivity implements View.OnClickListener {

    LinearLayout mLlRetrieveBar;
    LinearLayout mLlRetrieveTel;
    EditText mEtRetrieveTel;
    ImageView mIvRetrieveTelDel;
    LinearLayout mLlRetrieveCode;
    EditText mEtRetrieveCodeInput;
    TextView mTvRetrieveSmsCall;
    LinearLayout mLlResetPwd;
    EditText mEtResetPwd;
    ImageView mIvResetPwdDel;
    Button mBtResetSubmit;
    TextView mTvRetrieveLabel;

    public static void show(Context context) {
        context.startActivity(new Intent(context, RetrieveActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void onClick(View v) {
        // The phone is read once per tap and used by both the SMS case and the submit case.
        String phone = mEtRetrieveTel.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_retrieve_tel_del:
                mEtRetrieveTel.setText(null);
                break;
            case R.id.iv_reset_pwd_del:
                mEtResetPwd.setText(null);
                break;
            // Two different views both request the code, and sendSmsCode repeats the 11-character
            // check.
            case R.id.et_retrieve_code_btn:
            case R.id.tv_retrieve_sms_call:
                sendSmsCode(phone);
                break;
            case R.id.bt_reset_submit:
                String code = mEtRetrieveCodeInput.getText().toString().trim();
                // The phone is checked before the code, so a bad number is reported first; the new
                // password is not checked here, because ResetPwdActivity checks its length.
                if (phone.length() != 11) {
                    showToastRes(R.string.register_phone_error);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToastRes(R.string.register_input_hint);
                    return;
                }
                ApiRequests.checkSmsCode(phone, code, resultHandler(new TypeToken<ResultBean<PhoneToken>>() {
                }, new OnResult<PhoneToken>() {
                    @Override
                    public void onResult(PhoneToken token) {
                        // The password is read when the server answers, not when submit was
                        // tapped, so any edit made while the request was running is what gets
                        // passed on.
                        ResetPwdActivity.show(RetrieveActivity.this, token, mEtResetPwd.getText().toString().trim());
                        finish();
                    }
                }));
                break;
            case R.id.tv_register_to:
                RegisterStepOneActivity.show(this);
                // Finishing here keeps retrieval from staying underneath the registration screen.
                finish();
                break;
        }
    }
}
