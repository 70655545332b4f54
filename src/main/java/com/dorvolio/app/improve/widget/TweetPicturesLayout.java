/*
 * Shows image URLs as equal square thumbnails in a single row, each loaded by Glide, and hides
 * itself when there are none.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 动态的图片，一行排开；没有图片时隐藏
 */
public class TweetPicturesLayout extends LinearLayout {

    public TweetPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(String[] urls) {
        removeAllViews();
        setVisibility(urls == null || urls.length == 0 ? View.GONE : View.VISIBLE);
        // This is 96dp in pixels, so 288 at density 3.0; the right margin is a twelfth of that,
        // which is 24.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        // The null check inside the loop condition lets a null array through with no images added.
        for (int i = 0; urls != null && i < urls.length; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 12;
            addView(image, params);
            Glide.with(getContext()).load(urls[i]).into(image);
        }
    }
}
