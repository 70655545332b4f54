/*
 * Serializable event data exposed only through getters; nothing in the class sets its fields.
 */
package com.dorvolio.app.model;

import com.dorvolio.app.improve.bean.simple.TweetComment;

import java.io.Serializable;
import java.util.List;

/**
 * 活动：轮播里的标题和图片；详情里还有内容、时间、地点、费用、当前用户的报名状态和评论
 */
public class EventItem implements Serializable {
    /**
     * Being Serializable, an event can be put into an Intent or Bundle extra as a whole.
     */
    private long id;
    private String title;
    private String img;
    private String body;
    /**
     * startDate is kept as raw text rather than parsed into a date.
     */
    private String startDate;
    private String address;
    /** 0 未报名，1 已报名，2 已签到 */
    private int applyStatus;
    private List<TweetComment> comments;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getBody() {
        return body;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAddress() {
        return address;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public List<TweetComment> getComments() {
        return comments;
    }
}
