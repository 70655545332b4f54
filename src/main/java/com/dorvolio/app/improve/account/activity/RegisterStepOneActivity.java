/*
 * First registration step: collects username, password, phone, an optional organization and an SMS
 * code, checks them locally, then asks the server to verify the code. A verified code yields a
 * PhoneToken, which goes with the username, password and chosen company id to
 * RegisterStepTwoActivity, and this screen then closes. The organization is picked in
 * CompanyTabActivity and comes back through an OrganizationJoinEvent on EventBus, which fills
 * mCompanyId and the organization field. The EventBus registration lasts from initWidget until
 * onDestroy.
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
import com.dorvolio.app.improve.event.OrganizationJoinEvent;
import com.dorvolio.app.improve.organization.CompanyTabActivity;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册第一步：用户名、密码、手机号、组织和短信验证码；验证码通过后进入第二步
 */
public class RegisterStepOneActivity extends AccountBaseActivity implements View.OnClickListener {

    LinearLayout mLayBackBar;
    ImageView mIvLogo;
    LinearLayout mLlRegisterUsername;
    EditText mEtRegisterUsername;
    ImageView mIvRegisterUsernameDel;
    LinearLayout mLlRegisterPwd;
    EditText mEtRegisterPwd;
    ImageView mIvRegisterPwdDel;
    LinearLayout mLlRegisterPhone;
    EditText mEtRegisterPhone;
    ImageView mIvRegisterPhoneDel;
    LinearLayout mLlRegisterOrg;
    EditText mEtRegisterOrg;
    ImageView mIvRegisterOrgDel;
    LinearLayout mLlRegisterSmsCode;
    EditText mEtRegisterAuthCode;
    TextView mTvRegisterSmsCall;
    TextView mTvSelectOrg;
    Button mBtRegisterSubmit;

    /**
     * Office id from the last OrganizationJoinEvent; it is null when none was chosen or after the
     * clear button, and is passed on as is.
     */
    private Long mCompanyId;

    public static void show(Context context) {
        context.startActivity(new Intent(context, RegisterStepOneActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_one;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvSelectOrg.setOnClickListener(this);
        // Registering after super.initWidget means views are bound before any event can arrive;
        // onDestroy unregisters so events stop reaching this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can update the EditText; the event's office id becomes
     * mCompanyId and its name fills the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrganizationJoin(OrganizationJoinEvent event) {
        mCompanyId = event.getOfficeId();
        mEtRegisterOrg.setText(event.getName());
    }

    @Override
    public void onClick(View v) {
        // The phone is read once per tap and shared by the picker, SMS and submit cases.
        String phone = mEtRegisterPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_register_username_del:
                mEtRegisterUsername.setText(null);
                break;
            case R.id.iv_register_pwd_del:
                mEtRegisterPwd.setText(null);
                break;
            case R.id.iv_register_phone_del:
                mEtRegisterPhone.setText(null);
                break;
            case R.id.iv_register_org_del:
                // Clearing the field also drops the id, so the text and the id stay in step.
                mCompanyId = null;
                mEtRegisterOrg.setText(null);
                break;
            case R.id.tv_select_org:
                // The phone typed so far and the value 1 are handed to the picker, and the choice
                // comes back through onOrganizationJoin.
                CompanyTabActivity.start(this, phone, 1);
                break;
            case R.id.tv_register_sms_call:
                sendSmsCode(phone);
                break;
            case R.id.bt_register_submit:
                submit(phone);
                break;
            case R.id.cl_register_content:
            case R.id.llayout_content:
                hideKeyboard(v.getWindowToken());
                break;
        }
    }

    private void submit(String phone) {
        final String userName = mEtRegisterUsername.getText().toString().trim();
        final String password = mEtRegisterPwd.getText().toString().trim();
        String code = mEtRegisterAuthCode.getText().toString().trim();
        // The checks run in order and stop at the first failure: an empty field, then a password
        // under 6 characters, then a phone length other than 11. For example, the password "abc12"
        // (5 characters) shows the short-password hint even when the phone is also wrong.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            showToastRes(R.string.register_input_hint);
        } else if (password.length() < 6) {
            showToastRes(R.string.register_pwd_short);
        } else if (phone.length() != 11) {
            showToastRes(R.string.register_phone_error);
        } else {
            // Only a verified code reaches onResult; the password is passed to step two as trimmed
            // plain text.
            ApiRequests.checkSmsCode(phone, code, resultHandler(new TypeToken<ResultBean<PhoneToken>>() {
            }, new OnResult<PhoneToken>() {
                @Override
                public void onResult(PhoneToken token) {
                    RegisterStepTwoActivity.show(RegisterStepOneActivity.this, token, userName, password, mCompanyId);
                    // Calling finish after starting step two drops step one from the back stack.
                    finish();
                }
            }));
        }
    }
}
