/*
 * Shows one tweet, loaded by the id in the launching Intent, and handles actions on it.
 * refreshTweet() fetches the tweet, stores it in mTweet and fills every view, rebuilding the
 * comment list from scratch. Like, comment and forward first pass through ready(), which sends
 * logged-out users to login and ignores taps until mTweet is loaded. Comments posted here are
 * appended locally through showComment() without reloading. Nothing in this class assigns the view
 * fields or calls the click methods.
 */
package com.dorvolio.app.improve.tweet.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.bean.ActionResult;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.Tweet;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.bean.simple.TweetComment;
import com.dorvolio.app.improve.tweet.callback.TweetActionListener;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.improve.widget.TweetPicturesLayout;
import com.dorvolio.app.util.DateUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 动态详情：作者、时间、客户端、内容、图片、转发的原动态和评论；点赞、评论、转发，长按复制内容
 */
public class TweetDetailActivity extends BaseTitleActivity implements TweetActionListener.TweetCommentView {

    /**
     * These view references are dereferenced in refreshTweet's callback, so they must be set
     * before the data arrives.
     */
    IdentityView mIdentityView;
    PortraitView ivPortrait;
    TextView tvNick;
    TextView tvTime;
    TextView tvClient;
    ImageView ivThumbup;
    CoordinatorLayout mCoordinatorLayout;
    FrameLayout mFrameLayout;
    ImageView mImgRecord;
    TextView mSecondRecord;
    RelativeLayout mRecordLayout;
    TextView mContent;
    TweetPicturesLayout mLayoutGrid;
    TextView mViewRefTitle;
    TextView mViewRefContent;
    TweetPicturesLayout mLayoutRefImages;
    ImageView mViewDispatch;
    LinearLayout mLayoutRef;

    /**
     * Null until the first successful load; ready() and onClickRef() check it before use.
     */
    private Tweet mTweet;

    /**
     * The id travels as the "id" extra, which refreshTweet reads back.
     */
    public static void show(Context context, long id) {
        context.startActivity(new Intent(context, TweetDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweet_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.tweet_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        refreshTweet();
    }

    @Override
    public void refreshTweet() {
        // Reads the id on every call, so a refresh always reloads the same tweet; a missing extra
        // requests id 0.
        ApiRequests.getTweetDetail(getIntent().getLongExtra("id", 0), new ResultHandler<Tweet>(new TypeToken<ResultBean<Tweet>>() {
        }.getType()) {
            @Override
            protected void onOk(Tweet tweet) {
                // Replaces any earlier copy, so later likes, comments and forwards use the
                // freshest id.
                mTweet = tweet;
                mIdentityView.setup(tweet.getUser());
                ivPortrait.setup(tweet.getUser());
                // A missing user leaves the nickname blank instead of throwing; the quoted tweet
                // below gets the same treatment.
                tvNick.setText(tweet.getUser() == null ? "" : tweet.getUser().getName());
                tvTime.setText(DateUtils.formatTime(tweet.getPubDate()));
                tvClient.setText(tweet.getClient());
                mContent.setText(tweet.getContent());
                mLayoutGrid.setImages(tweet.getImages());
                ivThumbup.setSelected(tweet.isLiked());
                Tweet about = tweet.getAbout();
                // The forwarded-tweet block is shown only when this tweet quotes another one.
                mLayoutRef.setVisibility(about == null ? View.GONE : View.VISIBLE);
                if (about != null) {
                    mViewRefTitle.setText("@" + (about.getUser() == null ? "" : about.getUser().getName()));
                    mViewRefContent.setText(about.getContent());
                    mLayoutRefImages.setImages(about.getImages());
                }
                ((LinearLayout) findViewById(R.id.ll_comments)).removeAllViews();
                // Runs after the list was cleared just above, so a repeated refresh does not
                // duplicate comments; each comment goes through showComment, the same path used
                // for newly posted ones.
                for (TweetComment comment : tweet.getComments()) {
                    showComment(comment);
                }
            }
        });
    }

    @Override
    public Tweet getTweet() {
        return mTweet;
    }

    @Override
    public void showComment(TweetComment comment) {
        // Builds a plain TextView per comment, as "name：content" with an empty name when the
        // author is missing, and appends it to the end of ll_comments.
        TextView view = new TextView(this);
        view.setPadding(0, 8, 0, 8);
        view.setText((comment.getAuthor() == null ? "" : comment.getAuthor().getName()) + "：" + comment.getContent());
        ((LinearLayout) findViewById(R.id.ll_comments)).addView(view);
    }

    /**
     * 点赞、评论、转发需要登录，且详情已加载
     */
    private boolean ready() {
        // Logged-out users are sent to login and the action stops; logged-in users still need
        // mTweet loaded before any request can use its id.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(this);
            return false;
        }
        return mTweet != null;
    }

    void onClickThumbUp() {
        if (!ready()) {
            return;
        }
        // The icon and toast follow result.isLiked() and the returned count, so the screen shows
        // the server's state rather than guessing the toggle locally.
        ApiRequests.likeTweet(mTweet.getId(), new ResultHandler<ActionResult>(new TypeToken<ResultBean<ActionResult>>() {
        }.getType()) {
            @Override
            protected void onOk(ActionResult result) {
                ivThumbup.setSelected(result.isLiked());
                ToastUtils.showToast(getString(result.isLiked() ? R.string.tweet_liked : R.string.tweet_unliked, result.getLikeCount()));
            }
        });
    }

    boolean onLongClickContent() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently shown, so it needs no loaded tweet; returning true reports the
        // long press as handled.
        clipboard.setPrimaryClip(ClipData.newPlainText("tweet", mContent.getText()));
        ToastUtils.showToast(getString(R.string.tweet_copied));
        return true;
    }

    void onClickTransmit() {
        if (ready()) {
            // Passes this tweet's id as aboutId, which makes the publish dialog a forward without
            // an image button.
            TweetPublishQueueActivity.showPublishDialog(this, mTweet.getId());
        }
    }

    void onClickRef() {
        // Opens a new detail screen for the quoted tweet; viewing it needs no login.
        if (mTweet != null && mTweet.getAbout() != null) {
            show(this, mTweet.getAbout().getId());
        }
    }

    void onClickComment() {
        if (!ready()) {
            return;
        }
        // Final so the dialog's button listener can read the text when the button is pressed.
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.tweet_comment_title).setView(input)
                .setPositiveButton(R.string.dialog_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = input.getText().toString().trim();
                        // Blank input shows the hint and sends nothing; the dialog still closes,
                        // because a listener set through setPositiveButton is dismissed
                        // automatically.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(getString(R.string.tweet_input_hint));
                            return;
                        }
                        ApiRequests.commentTweet(mTweet.getId(), content, new ResultHandler<TweetComment>(
                                new TypeToken<ResultBean<TweetComment>>() {
                                }.getType()) {
                            @Override
                            protected void onOk(TweetComment comment) {
                                // The new comment is appended locally instead of reloading the
                                // whole tweet.
                                showComment(comment);
                            }
                        });
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
