/*
 * Same page as ArticleDetailActivity, differing only in its title resource.
 */
package com.dorvolio.app.improve.detail.general;

import android.content.Context;
import android.content.Intent;

import com.dorvolio.app.R;

/**
 * 帖子详情
 */
public class TopicDetailActivity extends ArticleDetailActivity {

    public static void show(Context context, long id) {
        // This must start the subclass so the topic title is used; the id extra uses the key the
        // parent reads.
        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getTitleRes() {
        return R.string.topic_detail;
    }
}
