/*
 * Membership record for the user, read by Gson. MemberActivity uses only the expiry date to choose
 * the status text.
 */
package com.dorvolio.app.improve.member;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MemberInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The JSON key is spelled "memberLever", while the field is memberLevel.
     */
    @SerializedName(value = "memberLever")
    private Long memberLevel;

    @SerializedName(value = "expiryDate")
    private Date expiryDate;

    /**
     * With no annotation, Gson maps this field by its own name, "renewDate".
     */
    private Date renewDate;

    public Date getRenewDate() {

        return renewDate;
    }

    public void setRenewDate(Date renewDate) {
        this.renewDate = renewDate;
    }

    public Long getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Long memberLevel) {
        this.memberLevel = memberLevel;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

}
