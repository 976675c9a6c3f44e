/*
 * Holds the uid and real name of one default assignee as two private strings, read and written
 * only through plain getters and setters with no checks.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * 默认分配人_model
 */
public class DefaultInfoPerson {
    //oa_uid分配用户的uid
    private String oa_uid;
    //realname 分配用户的姓名
    private String realname;

    public String getOa_uid() {
        return oa_uid;
    }

    /**
     * Stores the uid as given; realname is not updated along with it.
     */
    public void setOa_uid(String oa_uid) {
        this.oa_uid = oa_uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
