/*
 * Holds a like state and a like count that Gson fills in from a server reply; there are no
 * setters.
 */
package com.dorvolio.app.bean;

import java.io.Serializable;

/**
 * 点赞等操作的结果：现在是否已赞，赞的人数
 */
public class ActionResult implements Serializable {
    private boolean liked;
    private int likeCount;

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
