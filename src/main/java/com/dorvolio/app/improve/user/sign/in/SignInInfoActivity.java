/*
 * Displays a read-only summary of one EventSignIn, which SignUpFragment passes through show as a
 * Serializable extra. Each of its four texts is copied into its TextView once in initWidget.
 */
package com.dorvolio.app.improve.user.sign.in;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.EventSignIn;

/**
 * 活动签到信息：活动名称、费用及说明、提示
 */
public class SignInInfoActivity extends BaseTitleActivity {

    TextView mTextEventName;
    TextView mTextCost;
    TextView mTextCostMsg;
    TextView mTextMsg;

    public static void show(Activity activity, EventSignIn signIn) {
        activity.startActivity(new Intent(activity, SignInInfoActivity.class).putExtra("signIn", signIn));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.sign_in_title;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Requires the "signIn" extra from show, and the key must match the one put there.
        EventSignIn signIn = (EventSignIn) getIntent().getSerializableExtra("signIn");
        mTextEventName.setText(signIn.getEventName());
        mTextCost.setText(signIn.getCost());
        mTextCostMsg.setText(signIn.getCostMessage());
        mTextMsg.setText(signIn.getMessage());
    }
}
