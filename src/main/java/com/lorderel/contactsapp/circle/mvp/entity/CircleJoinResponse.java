package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * Wraps the CircleMemberInfo that joinCircleApply returns. The member field has package access
 * besides its accessors.
 */
public class CircleJoinResponse {
    CircleMemberInfo member;

    public CircleMemberInfo getMember() {
        return member;
    }

    public void setMember(CircleMemberInfo member) {
        this.member = member;
    }
}
