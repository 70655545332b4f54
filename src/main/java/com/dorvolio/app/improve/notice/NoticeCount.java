/*
 * Read-only counts of unread comments, private messages, system messages and new followers; with
 * no setters, NoticeManager fills them by deserializing a server reply.
 */
package com.dorvolio.app.improve.notice;

import java.io.Serializable;

/**
 * 未读消息（评论、私信、系统消息）和新粉丝的数量
 */
public class NoticeCount implements Serializable {
    private int comment;
    private int letter;
    private int system;
    private int fans;

    public int getCommentCount() {
        return comment;
    }

    public int getLetterCount() {
        return letter;
    }

    public int getSystemCount() {
        return system;
    }

    public int getFansCount() {
        return fans;
    }
}
