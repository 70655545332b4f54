/*
 * Read-only summary filled from JSON. id has no getter, and img holds the invitation image as a
 * string, not a loaded image.
 */
package com.dorvolio.app.improve.bean;

import java.io.Serializable;

/**
 * 报名页的活动概要：标题、时间、邀请函图片
 */
public class SubBean implements Serializable {
    private long id;
    private String title;
    private String pubDate;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImg() {
        return img;
    }
}
