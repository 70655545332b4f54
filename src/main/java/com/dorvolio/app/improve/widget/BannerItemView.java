/*
 * One banner page that inflates its own layout to fill the parent and shows an EventItem's title
 * as text and its image through the caller's Glide RequestManager.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.model.EventItem;

/**
 * 轮播的一页：活动图片和标题
 */
public class BannerItemView extends FrameLayout {

    public BannerItemView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.item_banner, this);
    }

    public void bind(RequestManager requestManager, EventItem item) {
        ((TextView) findViewById(R.id.tv_banner_title)).setText(item.getTitle());
        // Using the caller's RequestManager ties the image request to that caller's lifecycle.
        requestManager.load(item.getImg()).into((ImageView) findViewById(R.id.iv_banner));
    }
}
