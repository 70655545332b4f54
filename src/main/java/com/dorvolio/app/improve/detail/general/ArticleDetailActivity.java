/*
 * Hosts BlogDetailFragment in one container and passes it the id extra. Subclasses reuse the whole
 * page and override only getTitleRes.
 */
package com.dorvolio.app.improve.detail.general;

import android.content.Context;
import android.content.Intent;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;

/**
 * 文章详情；帖子、图片、视频的详情页沿用它，只换标题
 */
public class ArticleDetailActivity extends BaseTitleActivity {

    public static void show(Context context, long id) {
        // The id travels as a long extra under the key id, which is the key initWidget reads.
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected int getTitleRes() {
        return R.string.article_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // replace keeps a single fragment in fl_content. A missing id extra becomes 0 and is
        // handed to the fragment unchanged.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, BlogDetailFragment.newInstance(getIntent().getLongExtra("id", 0))).commit();
    }
}
