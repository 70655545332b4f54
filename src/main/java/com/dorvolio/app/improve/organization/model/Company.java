/*
 * Holds one company record as Gson reads it from JSON, each annotated field taking the key named
 * in its annotation. It is Serializable so the same object can be passed between Android
 * components or stored whole.
 */
package com.dorvolio.app.improve.organization.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Company implements Serializable {


    /**
     * Fixed so a serialized Company stays readable after fields are added; changing it makes older
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public Company() {
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("companyId")
    private Long companyId;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("inviteCode")
    private String inviteCode;
    @SerializedName("sort")
    private Long sort;
    private String extra;

    public Company(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
