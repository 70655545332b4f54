/*
 * Shows one answer. initData requests it by the id in the launching intent, and once the reply is
 * accepted answerHandler fills in the author, time, HTML body, vote count and comment count.
 * Voting sends a signed-out user to the login screen. Otherwise it offers a list of choices and
 * sends the vote with the same handler, whose onOk repaints the views from the News in that reply.
 */
package com.dorvolio.app.improve.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.News;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.OWebView;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.util.DateUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 回答详情：回答者、时间、正文、票数和评论数；顶或踩
 */
public class QuesAnswerDetailActivity extends BaseTitleActivity {

    PortraitView ivPortrait;
    IdentityView identityView;
    TextView tvNick;
    TextView tvTime;
    ImageView ivVoteUp;
    ImageView ivVoteDown;
    TextView tvVoteCount;
    OWebView mWebView;
    TextView tvCmnCount;
    LinearLayout mLayoutContainer;
    CoordinatorLayout mCoordinatorLayout;
    NestedScrollView mScrollView;

    /**
     * The id travels as a long extra named "id"; each request below reads it back with a default
     * of 0.
     */
    public static void show(Context context, long id) {
        context.startActivity(new Intent(context, QuesAnswerDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ques_answer_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.answer_detail;
    }

    /**
     * The TypeToken subclass captures ResultBean<News> so the nested generic type survives erasure
     * when the reply is parsed. Both the detail load and the vote use this one instance.
     */
    private TextHttpResponseHandler answerHandler = new ResultHandler<News>(new TypeToken<ResultBean<News>>() {
    }.getType()) {
        @Override
        protected void onOk(News answer) {
            ivPortrait.setup(answer.getAuthor());
            identityView.setup(answer.getAuthor());
            // The author may be null, so the nickname falls back to an empty string. In that case
            // the portrait and identity views receive null.
            tvNick.setText(answer.getAuthor() == null ? "" : answer.getAuthor().getName());
            tvTime.setText(DateUtils.formatTime(answer.getPubDate()));
            // The body is HTML loaded from a string with a null base URL, so relative links in it
            // have nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, answer.getBody(), "text/html", "utf-8", null);
            tvVoteCount.setText(String.valueOf(answer.getVoteCount()));
            // A vote of 1 selects the up icon, -1 the down icon and 0 neither, so at most one icon
            // is ever selected.
            ivVoteUp.setSelected(answer.getVote() > 0);
            ivVoteDown.setSelected(answer.getVote() < 0);
            // The comment count fills the placeholder in the answer_comments string.
            tvCmnCount.setText(getString(R.string.answer_comments, answer.getCommentCount()));
        }
    };

    @Override
    protected void initData() {
        super.initData();
        ApiRequests.getNewsDetail(getIntent().getLongExtra("id", 0), answerHandler);
    }

    void onClickVote() {
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(this);
            return;
        }
        new AlertDialog.Builder(this).setItems(R.array.vote_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // List item 0 sends 1 and any other item sends -1.
                ApiRequests.voteAnswer(getIntent().getLongExtra("id", 0), which == 0 ? 1 : -1, answerHandler);
            }
        }).show();
    }
}
