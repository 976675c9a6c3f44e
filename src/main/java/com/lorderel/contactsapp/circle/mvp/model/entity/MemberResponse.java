/*
 * Parsed membership record: ids, type, status and timestamps kept as raw strings, plus a nested
 * member.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

import com.lorderel.contactsapp.circle.mvp.entity.CircleMemberInfo;

public class MemberResponse {

    public String id;
    public String gid;
    public String uid;
    public String type;
    public String status;
    public String created_at;
    public String updated_at;
    /**
     * This field is package-private, so code outside this package reaches it through getMember and
     * setMember.
     */
    CircleMemberInfo member;

    public CircleMemberInfo getMember() {
        return member;
    }

    public void setMember(CircleMemberInfo member) {
        this.member = member;
    }
}
