/*
 * Gson model of the member-detail response. It holds the user's membership record, the requested
 * level and share data, read from the "member", "memberLevel" and "shareVO" keys. MemberActivity
 * reads the first two.
 */
package com.dorvolio.app.improve.member;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberDetail implements Serializable {

    @SerializedName(value = "member")
    private MemberInfo member;


    @SerializedName(value = "memberLevel")
    private MemberLevel memberLevel;

    @SerializedName(value = "shareVO")
    private ShareInfo shareInfo;

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }

    public MemberLevel getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(MemberLevel memberLevel) {
        this.memberLevel = memberLevel;
    }


    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
