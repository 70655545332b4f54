/*
 * Read-only comment filled from JSON. id has no getter, pubDate stays as the server's text, and
 * author reuses User.
 */
package com.dorvolio.app.improve.bean.simple;

import com.dorvolio.app.improve.bean.User;

import java.io.Serializable;

/**
 * 动态的一条评论
 */
public class TweetComment implements Serializable {
    private long id;
    private String content;
    private String pubDate;
    private User author;

    public String getContent() {
        return content;
    }

    public String getPubDate() {
        return pubDate;
    }

    public User getAuthor() {
        return author;
    }
}
