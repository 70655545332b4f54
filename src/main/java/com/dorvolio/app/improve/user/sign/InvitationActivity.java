/*
 * Loads the image whose address came in the "image" extra into mImageInvitation with Glide. The
 * Activity closes itself from onClick, for whichever view that listener is attached to.
 */
package com.dorvolio.app.improve.user.sign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseActivity;

/**
 * 活动邀请函：显示邀请函图片，点击任意处关闭
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    ImageView mImageInvitation;

    public static void show(Activity activity, String image) {
        activity.startActivity(new Intent(activity, InvitationActivity.class).putExtra("image", image));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Glide ties the load to this Activity's lifecycle, so the load is dropped if the screen
        // closes first.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(mImageInvitation);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
