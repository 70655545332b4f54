/*
 * Fills each tweet row of a quick-adapter list with its content, formatted publish time, author
 * portrait and name, and like and comment counts. A null content, date or user shows as "". The
 * statistics object is read without a null check.
 */
package com.dorvolio.app.improve.daguanjia.tweet;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.app.R;
import com.dorvolio.app.util.DateUtils;
import com.dorvolio.app.improve.bean.Tweet;
import com.dorvolio.app.improve.widget.PortraitView;

import java.util.List;

public class TweetAdapter extends BaseQuickAdapter<Tweet, BaseViewHolder> {

    private int colorRed = 0xffeb333b;
    private int colorDarkGray = 0xff37373a;
    private int colorGreen= 0xff1aae52;


    public TweetAdapter(@LayoutRes int layoutId, @Nullable List<Tweet> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tweet note) {
        helper.setText(R.id.tv_content, note.getContent() == null ? "" : note.getContent());
        helper.setText(R.id.tv_time, note.getPubDate() == null ? "" : DateUtils.formatTime(note.getPubDate()));


        helper.getLayoutPosition();

        PortraitView portraitView = helper.getView(R.id.picture_portrait);
        // The portrait gets the user even when it is null; the name line below handles null on its
        // own.
        portraitView.setup(note.getUser());

        helper.setText(R.id.tv_name, note.getUser() == null ? "" : note.getUser().getName());


        // A zero count shows "0" and any other count shows its decimal form, so 12 likes show
        // "12".
        helper.setText(R.id.tv_thumbs, note.getStatistics().getLike()  == 0 ? "0" : String.valueOf(note.getStatistics().getLike()));
        helper.setText(R.id.tv_comment, note.getStatistics().getComment()  == 0 ? "0" : String.valueOf(note.getStatistics().getComment()));
    }
}
