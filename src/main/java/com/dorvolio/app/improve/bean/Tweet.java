package com.dorvolio.app.improve.bean;

import java.io.Serializable;

/**
 * 动态：内容、发布时间（yyyy-MM-dd HH:mm:ss）、作者和统计
 */
public class Tweet implements Serializable {
    private long id;
    private String content;
    private String pubDate;
    private User user;
    private Statistics statistics;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPubDate() {
        return pubDate;
    }

    public User getUser() {
        return user;
    }

    public Statistics getStatistics() {
        return statistics;
    }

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
