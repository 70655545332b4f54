/*
 * One page of results. getItems holds the rows, and BaseListFragment checks getNextPageToken
 * before asking for more.
 */
package com.dorvolio.app.improve.bean.base;

import java.util.List;

/**
 * 分页数据：本页的条目和下一页的标记（没有下一页时为空）。
 */
public class PageBean<T> {
    private List<T> items;
    private String nextPageToken;

    public List<T> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
