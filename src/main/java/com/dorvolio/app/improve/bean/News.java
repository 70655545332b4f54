/*
 * Read-only record filled from JSON, with no setters; which fields are set depends on type.
 */
package com.dorvolio.app.improve.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯：type 1 视频，2 帖子（问答），3 图片，6 文章，其他只有链接 href。
 * 详情里有作者、原创或转载、推荐、当前用户是否关注作者；帖子有回答，回答有票数和当前用户的投票（1 顶，-1 踩）
 */
public class News implements Serializable {
    private long id;
    private int type;
    private String title;
    private String summary;
    private String body;
    private String href;
    /**
     * Kept as the server's text. QuesAnswerDetailActivity passes it to DateUtils.formatTime for
     * display.
     */
    private String pubDate;
    private User author;
    private boolean original;
    private boolean recommend;
    private boolean followed;
    /**
     * Answers reuse this same class, so each answer carries its own body, author, vote count and
     * current vote.
     */
    private List<News> answers;
    private int voteCount;
    /**
     * Only the sign is read. QuesAnswerDetailActivity selects the up icon when the value is above
     * 0 and the down icon when it is below 0, so 0 selects neither.
     */
    private int vote;
    private int commentCount;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getBody() {
        return body;
    }

    public String getHref() {
        return href;
    }

    public String getPubDate() {
        return pubDate;
    }

    public User getAuthor() {
        return author;
    }

    public boolean isOriginal() {
        return original;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isFollowed() {
        return followed;
    }

    public List<News> getAnswers() {
        return answers;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVote() {
        return vote;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
