package com.dorvolio.app.improve.member;

/**
 * No annotations, so the JSON keys must be "title" and "url".
 */
public class ShareInfo {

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
