/*
 * Shows a newer Version passed as a Serializable extra under "version", as sent by
 * MainActivity.checkUpdate, with its name and message formatted into update_info. Any handled
 * click closes the screen; the update button first opens the download address in whatever app
 * handles ACTION_VIEW.
 */
package com.dorvolio.app.improve.main.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseActivity;

/**
 * 新版本提示：更新说明；更新打开下载地址，取消关闭
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    TextView mTextUpdateInfo;

    public static void show(Context context, Version version) {
        context.startActivity(new Intent(context, UpdateActivity.class).putExtra("version", version));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Version version = (Version) getIntent().getSerializableExtra("version");
        mTextUpdateInfo.setText(getString(R.string.update_info, version.getVersionName(), version.getMessage()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            Version version = (Version) getIntent().getSerializableExtra("version");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
        }
        // Runs for every click, so both update and cancel close the prompt.
        finish();
    }
}
