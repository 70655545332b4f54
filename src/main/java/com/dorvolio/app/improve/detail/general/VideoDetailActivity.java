/*
 * Same page as ArticleDetailActivity, differing only in its title resource.
 */
package com.dorvolio.app.improve.detail.general;

import android.content.Context;
import android.content.Intent;

import com.dorvolio.app.R;

/**
 * 视频详情
 */
public class VideoDetailActivity extends ArticleDetailActivity {

    public static void show(Context context, long id) {
        // This must start the subclass so the video title is used; the id extra uses the key the
        // parent reads.
        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getTitleRes() {
        return R.string.video_detail;
    }
}
