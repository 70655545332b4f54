/*
 * Read-only record of one saved item. It has no setters, so its fields are set only through
 * reflection, as Gson does when the collection list parses a page.
 */
package com.dorvolio.app.improve.user.collection;

import java.io.Serializable;
import java.util.Date;

/**
 * 收藏的一项：标题、链接、收藏时间
 */
public class CollectionItem implements Serializable {
    private long id;
    private String title;
    private String href;
    private Date createDate;

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
