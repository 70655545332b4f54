/*
 * Second registration step: shows the username and password from step one for a last edit, lets
 * the user pick a gender, and registers with the PhoneToken obtained in step one. initBundle takes
 * the token and the optional company id from the extras and closes the screen when the token is
 * missing. initWidget fills the fields and selects male by default. A successful registration
 * shows the server's message, opens LoginActivity and closes this screen.
 */
package com.dorvolio.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * 注册第二步：确认用户名和密码，选择性别，凭第一步的 PhoneToken 注册
 */
public class RegisterStepTwoActivity extends AccountBaseActivity implements View.OnClickListener {

    LinearLayout mLlRegisterBar;
    LinearLayout mLlRegisterTwoUsername;
    EditText mEtRegisterUsername;
    ImageView mIvRegisterUsernameDel;
    LinearLayout mLlRegisterTwoPwd;
    EditText mEtRegisterPwd;
    TextView mTvRegisterMan;
    TextView mTvRegisterFemale;
    Button mBtRegisterSubmit;

    private PhoneToken mPhoneToken;
    private Long mCompanyId;

    /**
     * These extra keys must match the ones read in initBundle and initWidget; initBundle reads the
     * token back with getSerializable.
     */
    public static void show(Context context, PhoneToken token, String userName, String password, Long companyId) {
        Intent intent = new Intent(context, RegisterStepTwoActivity.class);
        intent.putExtra("phoneToken", token);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        // A null company id is stored as a null extra and read back as null in initBundle.
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mPhoneToken = (PhoneToken) bundle.getSerializable("phoneToken");
        mCompanyId = (Long) bundle.getSerializable("companyId");
        // Returning false makes BaseActivity finish before the layout is set, so submit can rely
        // on mPhoneToken being non-null.
        return mPhoneToken != null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_two;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtRegisterUsername.setText(getIntent().getStringExtra("userName"));
        mEtRegisterPwd.setText(getIntent().getStringExtra("password"));
        // Male is the default, so one gender is selected from the start.
        mTvRegisterMan.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_register_username_del:
                mEtRegisterUsername.setText(null);
                break;
            case R.id.tv_register_man:
            case R.id.tv_register_female:
                // Both flags are set from the tapped view, so the two options behave as a radio
                // pair.
                mTvRegisterMan.setSelected(v == mTvRegisterMan);
                mTvRegisterFemale.setSelected(v == mTvRegisterFemale);
                break;
            case R.id.bt_register_submit:
                submit();
                break;
            case R.id.lay_register_two_root:
                hideKeyboard(v.getWindowToken());
                break;
        }
    }

    private void submit() {
        String userName = mEtRegisterUsername.getText().toString().trim();
        String password = mEtRegisterPwd.getText().toString().trim();
        // Step one's checks are repeated because the user may have edited the fields on this
        // screen.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToastRes(R.string.register_input_hint);
            return;
        }
        if (password.length() < 6) {
            showToastRes(R.string.register_pwd_short);
            return;
        }
        // 1 男，2 女
        int gender = mTvRegisterMan.isSelected() ? 1 : 2;
        // mCompanyId is null when no organization was chosen in step one.
        ApiRequests.register(userName, password, gender, mCompanyId, mPhoneToken.getToken(),
                resultHandler(new TypeToken<ResultBean<String>>() {
                }, new OnResult<String>() {
                    @Override
                    public void onResult(String message) {
                        showToast(message);
                        // LoginActivity is opened empty; the new username and password are not
                        // passed to it.
                        LoginActivity.show(RegisterStepTwoActivity.this);
                        finish();
                    }
                }));
    }
}
