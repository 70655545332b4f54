/*
 * Holds one office user record parsed by Gson, pairing flat fields such as name, mobile, invite
 * code and office id with a nested User object.
 */
package com.dorvolio.app.improve.organization.model;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.app.improve.bean.User;

import java.io.Serializable;

public class OfficeUser implements Serializable {
    /**
     * Pinned so serialized instances stay compatible when fields change.
     */
    private static final long serialVersionUID = 1L;

    public OfficeUser() {
    }

    @SerializedName("id")
    private Long id;
    /**
     * Has no annotation, so Gson maps it by the field name; as a primitive int it reads 0 when the
     * key is absent.
     */
    private int role;
    @SerializedName("name")
    private String name;
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * Kept as a String as the JSON delivers it, not a boolean, so callers must compare its text.
     */
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("userMobile")
    private String userMobile;
    @SerializedName("officeId")
    private Long officeId;
    /**
     * Gson parses the nested object through User's own field mapping; it stays null when the key
     * is missing.
     */
    @SerializedName("user")
    private User user;

    public OfficeUser(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Long getOfficeId() {
        return officeId;
    }

    public void setOfficeId(Long officeId) {
        this.officeId = officeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

}
