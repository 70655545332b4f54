/*
 * Collects tweets written in a dialog into a static queue and sends them one at a time.
 * showPublishDialog() checks the text, appends a Draft and opens this activity. onResume clears
 * all failure marks and calls sendNext(), which sends the first draft not marked failed and calls
 * itself again when the request finishes. Sent drafts leave the queue and failed ones are skipped,
 * so the chain stops once every remaining draft has failed; reopening the screen retries them.
 */
package com.dorvolio.app.improve.tweet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.media.SelectImageActivity;
import com.dorvolio.app.improve.media.config.ImagePickerOptions;
import com.dorvolio.app.improve.user.activities.UserSelectFriendsActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import net.bravevel.common.widget.Loading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 待发布的动态：逐条发到服务器，发出的离开队列，失败的留下可再打开重试
 */
public class TweetPublishQueueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 一条待发布的动态：内容、可选的图片、转发时原动态的 id
     */
    static class Draft {
        final String content;
        final String image;
        /**
         * Null for a new tweet and set when forwarding; image is then always null, because the
         * image button is offered only for new tweets.
         */
        final Long aboutId;
        /**
         * Set when a send fails so sendNext skips the draft; onResume resets it to retry.
         */
        boolean failed;

        Draft(String content, String image, Long aboutId) {
            this.content = content;
            this.image = image;
            this.aboutId = aboutId;
        }
    }

    /**
     * Shared by the dialog and the activity; a draft is removed only after the server reports OK.
     */
    private static final List<Draft> QUEUE = new ArrayList<>();

    Loading mLoading;
    TextView mTitle;
    RecyclerView mRecycler;

    private BaseAdapter2<Draft> mAdapter;
    /**
     * True while a draft is being sent; showQueue() uses it for the loading indicator.
     */
    private boolean mSending;

    /**
     * 写动态（aboutId 不为 null 时转发那条动态，不带图片）；内容不能为空，发布时进入队列
     */
    public static void showPublishDialog(final Activity activity, final Long aboutId) {
        // Logged-out users go to login instead of seeing the dialog.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(activity);
            return;
        }
        final EditText input = new EditText(activity);
        input.setHint(R.string.tweet_input_hint);
        TextView mention = new TextView(activity);
        mention.setText(R.string.tweet_mention);
        mention.setPadding(0, 16, 0, 16);
        mention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected friend is appended as "@name " after whatever text is already
                // typed.
                UserSelectFriendsActivity.show(activity, new UserSelectFriendsActivity.OnSelectedListener() {
                    @Override
                    public void onSelected(List<String> names) {
                        for (String name : names) {
                            input.append("@" + name + " ");
                        }
                    }
                });
            }
        });
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(48, 16, 48, 0);
        view.addView(input);
        view.addView(mention);
        // One-element array so the image callback in an inner class can set the path; it stays
        // null unless an image was picked.
        final String[] image = new String[1];
        // The listeners are null here and replaced after show() below, so tapping Send does not
        // dismiss the dialog automatically and it can stay open when the text is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(aboutId == null ? R.string.tweet_publish : R.string.tweet_transmit)
                .setView(view)
                .setPositiveButton(R.string.tweet_send, null)
                .setNegativeButton(android.R.string.cancel, null);
        if (aboutId == null) {
            builder.setNeutralButton(R.string.feedback_add_image, null);
        }
        // AlertDialog.getButton returns buttons only once the dialog is shown, which is why the
        // listeners are attached after this call.
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(activity.getString(R.string.tweet_input_hint));
                    return;
                }
                // The draft takes image[0] at this moment, so a picture chosen after sending is
                // not included.
                QUEUE.add(new Draft(content, image[0], aboutId));
                dialog.dismiss();
                // Each send starts the queue screen, whose onResume starts sending.
                activity.startActivity(new Intent(activity, TweetPublishQueueActivity.class));
            }
        });
        if (aboutId == null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One image, no cropping; a new pick replaces any earlier path, and the button
                    // text changes to confirm it.
                    SelectImageActivity.show(activity, new ImagePickerOptions.Builder().setMaxCount(1)
                            .setCallback(new ImagePickerOptions.OnPickListener() {
                                @Override
                                public void onPicked(String[] paths) {
                                    image[0] = paths[0];
                                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(R.string.tweet_image_added);
                                }
                            }).build());
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tweet_publish_queue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Rows reuse the user-row layout with the portrait hidden: the content goes in the name
        // and the waiting or failed status in the description.
        mAdapter = new BaseAdapter2<Draft>(this, 0) {
            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
                };
            }

            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Draft item, int position) {
                holder.itemView.findViewById(R.id.iv_portrait).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.content);
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(item.failed ? R.string.tweet_send_failed : R.string.tweet_waiting);
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every visit clears the failure marks, so drafts that failed earlier are tried once more.
        for (Draft draft : QUEUE) {
            draft.failed = false;
        }
        sendNext();
    }

    private void showQueue() {
        // Refills the adapter from a snapshot of QUEUE at every step of the chain.
        mAdapter.clear();
        mAdapter.addAll(new ArrayList<>(QUEUE));
        mLoading.setVisibility(mSending ? View.VISIBLE : View.GONE);
        // The title shows how many drafts remain, for example 3 is passed to tweet_queue_title; an
        // empty queue shows the all-sent text.
        mTitle.setText(QUEUE.isEmpty() ? getString(R.string.tweet_all_sent) : getString(R.string.tweet_queue_title, QUEUE.size()));
    }

    /**
     * 发送第一条没有失败的动态
     */
    private void sendNext() {
        // Example: with drafts A (failed), B and C, next is B; if all are failed, next stays null,
        // mSending becomes false and the chain ends.
        Draft next = null;
        for (Draft draft : QUEUE) {
            if (!draft.failed) {
                next = draft;
                break;
            }
        }
        mSending = next != null;
        showQueue();
        if (next == null) {
            return;
        }
        final Draft draft = next;
        // The saved image path is turned back into a File; a draft without an image sends null.
        ApiRequests.publishTweet(draft.content, draft.image == null ? null : new File(draft.image), draft.aboutId,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Marked failed so the following sendNext skips it instead of retrying in
                        // a tight loop.
                        draft.failed = true;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<String> result = JsonUtils.getGson().fromJson(responseString,
                                new TypeToken<ResultBean<String>>() {
                                }.getType());
                        // Only a reply the server marks OK removes the draft; an error reply marks
                        // it failed and shows the server's message.
                        if (result.isOk()) {
                            QUEUE.remove(draft);
                        } else {
                            draft.failed = true;
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and failure, so the queue advances either
                        // way; the finished draft was either removed or marked, so it is not
                        // picked again.
                        sendNext();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any view using this listener simply closes the screen; QUEUE keeps its drafts.
        finish();
    }
}
