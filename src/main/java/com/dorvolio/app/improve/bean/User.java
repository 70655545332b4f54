/*
 * Account record filled from JSON. Apart from setPassword it is read-only, and isAdmin derives the
 * role from userType.
 */
package com.dorvolio.app.improve.bean;

import java.io.Serializable;

/**
 * 登录用户。userType："1" 系统管理员，"2" 部门管理员，"3" 普通用户。
 */
public class User implements Serializable {
    private long id;
    private String name;
    private String mobile;
    private String portrait;
    /**
     * A string code, so it must be compared with strings: isAdmin matches "1", not the number 1.
     */
    private String userType;
    /**
     * Boxed Integer, so it reads null when the reply has no company. score is a primitive and
     * reads 0 instead.
     */
    private Integer companyId;
    private String deptName;
    /** 1 男，2 女 */
    private String gender;
    private String summary;
    private int score;
    /**
     * Has only a setter; nothing in this class reads it back.
     */
    private String password;
    private String token;
    private Statistics statistics;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserType() {
        return userType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getGender() {
        return gender;
    }

    public String getSummary() {
        return summary;
    }

    public int getScore() {
        return score;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 访问服务器时识别本用户
     */
    public String getToken() {
        return token;
    }

    /**
     * True only for the system administrator code. "2" and "3" return false, and a null userType
     * also returns false because equals is called on the literal.
     */
    public boolean isAdmin() {
        return "1".equals(userType);
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Long counters in a nested object, so getStatistics is null when the reply omits it.
     */
    public static class Statistics implements Serializable {
        private long tweet;
        private long collect;
        private long follow;
        private long fans;

        public long getTweet() {
            return tweet;
        }

        public long getCollect() {
            return collect;
        }

        public long getFollow() {
            return follow;
        }

        public long getFans() {
            return fans;
        }
    }
}
