/*
 * Read-only record filled from JSON. about has the same type, so a forwarded tweet nests a whole
 * Tweet, which can carry its own about.
 */
package com.dorvolio.app.improve.bean;

import com.dorvolio.app.improve.bean.simple.TweetComment;

import java.io.Serializable;
import java.util.List;

/**
 * 动态：内容、图片、发布时间（yyyy-MM-dd HH:mm:ss）、客户端、作者和统计；转发时 about 是原动态。
 * 详情里还有当前用户是否已赞和评论
 */
public class Tweet implements Serializable {
    private long id;
    private String content;
    private String[] images;
    /**
     * Kept as the server's text. Parse it with the pattern noted above before comparing times.
     */
    private String pubDate;
    private String client;
    private User user;
    private Tweet about;
    private boolean liked;
    private List<TweetComment> comments;
    private Statistics statistics;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String[] getImages() {
        return images;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getClient() {
        return client;
    }

    public Tweet getAbout() {
        return about;
    }

    public boolean isLiked() {
        return liked;
    }

    public List<TweetComment> getComments() {
        return comments;
    }

    public User getUser() {
        return user;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Like and comment totals sit in this nested object, so getStatistics returns null when the
     * reply omits it, not zero counts.
     */
    public static class Statistics implements Serializable {
        private int like;
        private int comment;

        public int getLike() {
            return like;
        }

        public int getComment() {
            return comment;
        }
    }
}
