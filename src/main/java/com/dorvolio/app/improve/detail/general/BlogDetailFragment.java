/*
 * Detail page for one news item. loadData fetches the item by the id from the arguments, and onOk
 * fills the marks, author, date, title, summary, follow button, HTML body and answer rows. The
 * item is kept in mNews, which onClick needs, so clicks are ignored until the fetch completes.
 * Every click also requires a logged-in user and opens the login page otherwise. The follow button
 * toggles following the author, any other clicked view likes the item, and each result is shown
 * when it returns.
 */
package com.dorvolio.app.improve.detail.general;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.api.ResultHandler;
import com.dorvolio.app.bean.ActionResult;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.bean.News;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.comment.QuesAnswerDetailActivity;
import com.dorvolio.app.improve.widget.IdentityView;
import com.dorvolio.app.improve.widget.OWebView;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.util.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资讯详情：今日、推荐、原创或转载标记，作者，时间，标题（长按复制），摘要，正文和帖子的回答；
 * 关注作者，点赞
 */
public class BlogDetailFragment extends BaseFragment implements View.OnClickListener {

    ImageView mImageToday;
    ImageView mImageRecommend;
    ImageView mImageOriginate;
    ImageView mImageReprint;
    PortraitView mImageAvatar;
    IdentityView mIdentityView;
    TextView mTextName;
    TextView mTextPubDate;
    TextView mTextTitle;
    TextView mTextAbstract;
    Button mBtnRelation;
    NestedScrollView mViewScroller;

    /**
     * This is set by initBundle before loadData sends it.
     */
    private long mId;
    /**
     * This stays null until the detail request succeeds, and onClick checks it first.
     */
    private News mNews;

    /**
     * The id is stored under the key id, which initBundle reads back.
     */
    public static BlogDetailFragment newInstance(long id) {
        BlogDetailFragment fragment = new BlogDetailFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getLong returns 0 for a missing key, so the detail request would then go out with id 0.
        mId = bundle.getLong("id");
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Only the follow button is registered with this listener here.
        mBtnRelation.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The anonymous TypeToken keeps ResultBean<News> as a runtime type so the handler can
        // parse the response; onOk receives the unwrapped News.
        ApiRequests.getNewsDetail(mId, new ResultHandler<News>(new TypeToken<ResultBean<News>>() {
        }.getType()) {
            @Override
            protected void onOk(News news) {
                mNews = news;
                // The today mark shows only when pubDate starts with today's local date in
                // yyyy-MM-dd form; a null pubDate, or one in another format, hides it.
                mImageToday.setVisibility(news.getPubDate() != null && news.getPubDate()
                        .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? View.VISIBLE : View.GONE);
                mImageRecommend.setVisibility(news.isRecommend() ? View.VISIBLE : View.GONE);
                // The original and reprint marks are complements, so exactly one of the two is
                // visible.
                mImageOriginate.setVisibility(news.isOriginal() ? View.VISIBLE : View.GONE);
                mImageReprint.setVisibility(news.isOriginal() ? View.GONE : View.VISIBLE);
                mImageAvatar.setup(news.getAuthor());
                mIdentityView.setup(news.getAuthor());
                // A null author gives an empty name here, while the avatar and identity views
                // receive the null author unchanged.
                mTextName.setText(news.getAuthor() == null ? "" : news.getAuthor().getName());
                mTextPubDate.setText(DateUtils.formatTime(news.getPubDate()));
                mTextTitle.setText(news.getTitle());
                mTextAbstract.setText(news.getSummary());
                // The initial follow label comes from the item; after that it follows the answer
                // to the follow request.
                mBtnRelation.setText(news.isFollowed() ? R.string.relation_followed : R.string.relation_follow);
                ((OWebView) mRoot.findViewById(R.id.webView)).loadDataWithBaseURL(null, news.getBody(), "text/html", "utf-8", null);
                LinearLayout answers = mRoot.findViewById(R.id.ll_answers);
                // Clearing first keeps rows from piling up if onOk runs again.
                answers.removeAllViews();
                // getAnswers must not be null, because the loop uses it directly; an empty list
                // leaves the section empty.
                for (final News answer : news.getAnswers()) {
                    // The row is inflated against the parent but not attached, so addView below
                    // attaches it exactly once.
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_headline, answers, false);
                    // answer_row receives the author name, the summary and the vote count, in that
                    // order, and a missing author gives an empty name.
                    row.setText(getString(R.string.answer_row, answer.getAuthor() == null ? "" : answer.getAuthor().getName(),
                            answer.getSummary(), answer.getVoteCount()));
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // answer is final, so each row's handler opens its own answer id.
                            QuesAnswerDetailActivity.show(getContext(), answer.getId());
                        }
                    });
                    answers.addView(row);
                }
            }
        });
    }

    /**
     * Copies the title text currently shown, under the label title, and returns true so the long
     * press is consumed.
     */
    boolean onLongClickTitle() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("title", mTextTitle.getText()));
        ToastUtils.showToast(getString(R.string.tweet_copied));
        return true;
    }

    @Override
    public void onClick(View v) {
        // Before the detail loads there is no author or item id to act on.
        if (mNews == null) {
            return;
        }
        // The login check comes before the view id is examined, so both actions require login.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(getContext());
            return;
        }
        if (v.getId() == R.id.btn_relation) {
            // Without an author there is nothing to follow, and the click is dropped silently.
            if (mNews.getAuthor() != null) {
                ApiRequests.followUser(mNews.getAuthor().getId(), new ResultHandler<Boolean>(new TypeToken<ResultBean<Boolean>>() {
                }.getType()) {
                    @Override
                    protected void onOk(Boolean followed) {
                        // The label follows the state the server returns, not a local toggle.
                        mBtnRelation.setText(followed ? R.string.relation_followed : R.string.relation_follow);
                    }
                });
            }
        } else {
            // Any clicked view other than the follow button is treated as a like.
            ApiRequests.likeNews(mNews.getId(), new ResultHandler<ActionResult>(new TypeToken<ResultBean<ActionResult>>() {
            }.getType()) {
                @Override
                protected void onOk(ActionResult result) {
                    // The toast shows liked or unliked together with the like count the server
                    // returns.
                    ToastUtils.showToast(getString(result.isLiked() ? R.string.tweet_liked : R.string.tweet_unliked, result.getLikeCount()));
                }
            });
        }
    }
}
