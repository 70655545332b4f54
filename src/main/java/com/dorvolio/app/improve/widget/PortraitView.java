/*
 * An avatar image bound to a User: setup stores the user and loads the portrait URL through Glide,
 * falling back to the default image, and a click opens that user's home page.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.user.activities.OtherUserHomeActivity;

/**
 * 用户头像：有头像地址时加载，否则显示默认头像；点击打开这个用户的主页（页面另设点击时除外）
 */
public class PortraitView extends AppCompatImageView {

    /**
     * The click listener reads this field, so a click always targets the most recently bound user;
     * when it is null, clicks do nothing.
     */
    private User user;

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    OtherUserHomeActivity.show(getContext(), user);
                }
            }
        });
    }

    public void setup(User user) {
        this.user = user;
        if (user == null || TextUtils.isEmpty(user.getPortrait())) {
            setImageResource(R.mipmap.default_userfigure);
        } else {
            // The default image shows as a placeholder until the download completes.
            Glide.with(getContext()).load(user.getPortrait()).placeholder(R.mipmap.default_userfigure).into(this);
        }
    }
}
