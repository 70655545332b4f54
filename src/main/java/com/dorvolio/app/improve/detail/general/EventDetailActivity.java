/*
 * Event detail screen that fetches the event again on every onResume, so returning from sign-up
 * shows a fresh apply status. onOk stores the event in mEvent and fills the image, title, time and
 * place, HTML body, apply status and comment count. onClick works from mEvent: the sign-up row
 * opens sign-up for a logged-in user and the login page otherwise, and any other view lists the
 * comments in a dialog.
 */
package com.dorvolio.app.improve.detail.general;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseToolbarActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.bean.simple.TweetComment;
import com.dorvolio.app.improve.user.sign.up.SignUpInfoActivity;
import com.dorvolio.app.improve.widget.OWebView;
import com.dorvolio.app.model.EventItem;
import com.google.gson.reflect.TypeToken;

/**
 * 活动详情：图片、标题、时间地点、内容和报名状态；报名一栏打开报名页，评论一栏显示评论
 */
public class EventDetailActivity extends BaseToolbarActivity implements View.OnClickListener {

    ImageView mImageSign;
    LinearLayout mLinearSign;
    Toolbar mToolbar;
    ImageView mImageEvent;
    View mHeaderView;
    LinearLayout mLinerOperate;
    TextView mTextApplyStatus;
    TextView mTextComment;
    View mLine;

    /**
     * This stays null until the first fetch succeeds, and onClick ignores taps until then.
     */
    private EventItem mEvent;

    public static void show(Context context, long id) {
        context.startActivity(new Intent(context, EventDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing id extra becomes 0 and is sent as is.
        ApiRequests.getEventDetail(getIntent().getLongExtra("id", 0), new ResultHandler<EventItem>(new TypeToken<ResultBean<EventItem>>() {
        }.getType()) {
            @Override
            protected void onOk(EventItem result) {
                mEvent = result;
                Glide.with(EventDetailActivity.this).load(mEvent.getImg()).into(mImageEvent);
                ((TextView) findViewById(R.id.tv_event_title)).setText(mEvent.getTitle());
                ((TextView) findViewById(R.id.tv_event_time)).setText(getString(R.string.event_time_address,
                        mEvent.getStartDate(), mEvent.getAddress()));
                ((OWebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, mEvent.getBody(), "text/html", "utf-8", null);
                // The apply status indexes event_apply_status directly, so it must lie within that
                // array's bounds.
                mTextApplyStatus.setText(getResources().getStringArray(R.array.event_apply_status)[mEvent.getApplyStatus()]);
                // Any status above 0 marks the sign icon as selected, while 0 leaves it plain.
                mImageSign.setSelected(mEvent.getApplyStatus() > 0);
                // getComments must be non-null, and onClick later iterates the same list.
                mTextComment.setText(getString(R.string.event_comments, mEvent.getComments().size()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mEvent == null) {
            return;
        }
        if (v.getId() == R.id.linear_sign) {
            if (AccountManager.isLoggedIn()) {
                SignUpInfoActivity.start(this, mEvent.getId(), 1);
            } else {
                LoginActivity.show(this);
            }
        } else {
            // Builds one name：content line per comment, so two comments give two lines; a null
            // author gives an empty name.
            StringBuilder comments = new StringBuilder();
            for (TweetComment comment : mEvent.getComments()) {
                comments.append(comment.getAuthor() == null ? "" : comment.getAuthor().getName())
                        .append("：").append(comment.getContent()).append('\n');
            }
            // trim drops the final newline. An empty builder means there are no comments, and
            // event_no_comment is shown instead.
            new AlertDialog.Builder(this).setTitle(mTextComment.getText())
                    .setMessage(comments.length() == 0 ? getString(R.string.event_no_comment) : comments.toString().trim())
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
