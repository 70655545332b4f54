/*
 * Holds one staff record parsed by Gson from JSON, linking a person to a company and department by
 * id while also carrying the department name, contact details, roles, status and a sort order. It
 * implements Serializable so a whole record can be handed between screens in one extra.
 */
package com.dorvolio.app.improve.organization.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Staff implements Serializable {


    /**
     * Fixed so serialized Staff objects survive later field changes.
     */
    private static final long serialVersionUID = 1L;

    public Staff() {
    }

    @SerializedName("id")
    private Long id;
    /**
     * Ids are boxed Longs, so each is null when its key is absent from the JSON.
     */
    @SerializedName("companyId")
    private Long companyId;
    @SerializedName("deptId")
    private Long deptId;
    @SerializedName("deptName")
    private String deptName;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Held as one String as received, not parsed into a list here.
     */
    @SerializedName("roles")
    private String roles;
    @SerializedName("weixin")
    private String weixin;
    @SerializedName("status")
    private String status;
    @SerializedName("password")
    private String password;
    /**
     * Integer here, unlike the Long sort in Company; a missing key leaves it null rather than 0.
     */
    @SerializedName("sort")
    private Integer sort;

    /**
     * Fills only the id; every other field stays null.
     */
    public Staff(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

}
