/*
 * Holds one row of a role permission table, describing a function name and one text value for each
 * of three user tiers, plus a sort value and an id. Gson fills it from JSON by the names in the
 * SerializedName annotations. Because it is Serializable, an instance can be passed in an Intent
 * or Bundle extra.
 */
package com.dorvolio.app.improve.sys.role;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only serialVersionUID is fixed; Gson and Java serialization both rely on the public no-argument
 * constructor and the setters and fields here.
 */
public class RoleConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "functionName")
    private String functionName;

    @SerializedName(value = "commonUser")
    private String commonUser;

    @SerializedName(value = "deptUser")
    private String deptUser;

    @SerializedName(value = "sysUser")
    private String sysUser;

    /**
     * A boxed Integer, so it stays null when the JSON has no "sort" key instead of defaulting to
     * zero.
     */
    @SerializedName(value = "sort")
    private Integer sort;

    /**
     * The JSON key is "id", but the Java field and its accessors are named roleId.
     */
    @SerializedName(value = "id")
    private Long roleId;

    public RoleConfig() {
    }

    public RoleConfig(Long roleId) {
        this.roleId = roleId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getCommonUser() {
        return commonUser;
    }

    public void setCommonUser(String commonUser) {
        this.commonUser = commonUser;
    }

    public String getDeptUser() {
        return deptUser;
    }

    public void setDeptUser(String deptUser) {
        this.deptUser = deptUser;
    }

    public String getSysUser() {
        return sysUser;
    }

    public void setSysUser(String sysUser) {
        this.sysUser = sysUser;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
