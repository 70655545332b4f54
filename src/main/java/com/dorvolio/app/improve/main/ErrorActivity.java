/*
 * Shows an error message on its own screen, with a relaunch button that opens MainActivity and
 * closes this screen; startWithMessage passes the text through the "message" extra and initData
 * puts it in the text view.
 */
package com.dorvolio.app.improve.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;

public class ErrorActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.txt_error)
    TextView mTextCrashInfo;

    public static void startWithMessage(Context context, String message) {
        // A null message starts nothing, so this screen never opens without text.
        if (message == null) {
            return;
        }
        Intent starter = new Intent(context, ErrorActivity.class);
        // NEW_TASK lets a non-activity Context start the screen; CLEAR_TOP closes any activities
        // stacked above an existing instance.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("message", message);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        super.initData();
        mTextCrashInfo.setText(getIntent().getStringExtra("message"));
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @OnClick(R.id.btn_relaunch)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_relaunch) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
