/*
 * Groups small callback interfaces for tweet actions: a comment view, comment and action-result
 * callbacks, and a listener told of count increases or decreases at a list position.
 */
package com.dorvolio.app.improve.tweet.callback;

import com.dorvolio.app.bean.ActionResult;
import com.dorvolio.app.improve.bean.Tweet;
import com.dorvolio.app.improve.bean.simple.TweetComment;

public interface TweetActionListener {

    interface TweetCommentView {

        void showComment(TweetComment tweetComment);

        Tweet getTweet();

        void refreshTweet();

    }

    interface CommentCallback {

        void onComment(TweetComment tweetComment);

    }

    interface ResultCallback {

        void onResult(boolean success, ActionResult result);

    }

    interface CountListener {

        void onIncreased(int position);

        void onDecreased(int position);

    }

}
