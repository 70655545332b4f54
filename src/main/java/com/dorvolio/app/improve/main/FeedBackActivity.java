/*
 * Collects a feedback type, required text and at most one picked image, then sends them with
 * ApiRequests.feedback when the title bar's right label is tapped. The image chosen through
 * SelectImageActivity is kept in mImage and previewed in iv_add until cleared. mImage is passed to
 * the request as is, so null means no attachment. Only a reply the server accepts sets RESULT_OK
 * and finishes, so a caller that used show with a request code learns that feedback was sent.
 */
package com.dorvolio.app.improve.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.media.SelectImageActivity;
import com.dorvolio.app.improve.media.config.ImagePickerOptions;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 意见反馈：类型、内容和一张可选的图片
 */
public class FeedBackActivity extends BaseTitleActivity implements View.OnClickListener {

    RadioButton mRbBug;
    RadioButton mRbConsult;
    RadioButton mRbSuggest;
    EditText et_feed_back;
    ImageView iv_add;
    ImageView iv_clear_img;

    /**
     * Null when nothing was picked or after clearing; replaced by each new pick.
     */
    private File mImage;

    public static void show(Activity activity, int requestCode) {
        // Started for a result so the opener can react to RESULT_OK, which is set only after the
        // server accepts the feedback.
        activity.startActivityForResult(new Intent(activity, FeedBackActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_feed_back;
    }

    @Override
    protected int getRightLabelRes() {
        return R.string.dialog_submit;
    }

    @Override
    protected View.OnClickListener getRightLabelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right label, whose text is dialog_submit, is the only trigger of submit in
                // this class.
                submit();
            }
        };
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Bug is preselected, so an untouched form sends type 1.
        mRbBug.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // The picker is limited to one image, so only paths[0] is read; picking again
                // replaces the previous file and preview.
                SelectImageActivity.show(this, new ImagePickerOptions.Builder().setMaxCount(1).setCallback(new ImagePickerOptions.OnPickListener() {
                    @Override
                    public void onPicked(String[] paths) {
                        mImage = new File(paths[0]);
                        iv_add.setImageBitmap(BitmapFactory.decodeFile(paths[0]));
                        iv_clear_img.setVisibility(View.VISIBLE);
                    }
                }).build());
                break;
            case R.id.iv_clear_img:
                mImage = null;
                // Restores the add icon and hides the clear button, returning the form to its
                // no-image state.
                iv_add.setImageResource(R.drawable.ic_feedback_add);
                iv_clear_img.setVisibility(View.GONE);
                break;
        }
    }

    private void submit() {
        // Trimmed first, so input of only spaces counts as empty and nothing is sent.
        String content = et_feed_back.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.feedback_hint));
            return;
        }
        // 1 程序错误，2 咨询，3 建议
        int type = mRbBug.isChecked() ? 1 : mRbConsult.isChecked() ? 2 : 3;
        ApiRequests.feedback(type, content, mImage, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only shows a toast; the form stays open with its input so the
                // user can send again.
                ToastUtils.showToast(getString(R.string.net_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<String> result = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<String>>() {
                }.getType());
                if (result.isOk()) {
                    ToastUtils.showToast(getString(R.string.feedback_sent));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Rejected by the server: its message is shown and the activity stays open.
                    ToastUtils.showToast(result.getMessage());
                }
            }
        });
    }
}
