package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.bean.User;

/**
 * 用户头像：有头像地址时加载，否则显示默认头像
 */
public class PortraitView extends AppCompatImageView {

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(User user) {
        if (user == null || TextUtils.isEmpty(user.getPortrait())) {
            setImageResource(R.mipmap.default_userfigure);
        } else {
            Glide.with(getContext()).load(user.getPortrait()).placeholder(R.mipmap.default_userfigure).into(this);
        }
    }
}
