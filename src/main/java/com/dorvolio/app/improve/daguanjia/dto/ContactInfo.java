/*
 * Read-only contact entry filled from JSON, except for flag, which the list sets while it shows
 * the rows.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import java.io.Serializable;

/**
 * 通讯录的一条记录
 */
public class ContactInfo implements Serializable {
    private Long id;
    private String deptName;
    private String deptPhone;
    private String userName;
    private String extPhone;
    private String mobile;
    private String weixin;
    private Long userId;
    /**
     * 行的底色，列表显示时设置
     */
    private transient int flag;

    public Long getId() {
        return id;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptPhone() {
        return deptPhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getExtPhone() {
        return extPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public Long getUserId() {
        return userId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
