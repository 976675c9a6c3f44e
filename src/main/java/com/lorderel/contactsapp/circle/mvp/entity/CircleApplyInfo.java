package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 圈子的加入申请: the applicant, with the first letter the list is sorted by.
 */
public class CircleApplyInfo extends CircleDynamicUser {

    private String first_letter;

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }
}
