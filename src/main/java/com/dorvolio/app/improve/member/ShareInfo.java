/*
 * Share title and URL. Gson fills them by field name when this object is nested under
 * MemberDetail's "shareVO" key.
 */
package com.dorvolio.app.improve.member;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    private String title;
    private String url;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
