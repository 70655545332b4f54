/*
 * Read-only message filled from JSON. id and type have no getters, so other classes can read only
 * the content, sender and publish time.
 */
package com.dorvolio.app.improve.bean;

import java.io.Serializable;

/**
 * 给用户的消息：类型（comment 评论，letter 私信，system 系统）、内容、发送人、时间
 */
public class Message implements Serializable {
    private long id;
    private String type;
    private String content;
    private User sender;
    private String pubDate;

    public String getContent() {
        return content;
    }

    public User getSender() {
        return sender;
    }

    public String getPubDate() {
        return pubDate;
    }
}
