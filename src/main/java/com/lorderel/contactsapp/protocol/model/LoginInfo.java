/*
 * Holds values returned for a login as public fields that also have getters and setters, so code
 * may read or write either way and both reach the same state; nothing is validated.
 */
package com.lorderel.contactsapp.protocol.model;

public class LoginInfo {
    /**
     * cid is a primitive int, so it defaults to 0 rather than null, and an unset cid cannot be
     * told apart from a real 0.
     */
    public int cid;
    public String uid;
    public String mobile;
    public String SN_API;
    public String realname;
    /**
     * set_password is stored as a String, not a boolean, and no conversion is done here.
     */
    public String set_password;
    public String gid;
    public String hx_pwd;

    public String getHx_pwd() {
        return hx_pwd;
    }

    public void setHx_pwd(String hx_pwd) {
        this.hx_pwd = hx_pwd;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSet_password() {
        return set_password;
    }

    public void setSet_password(String set_password) {
        this.set_password = set_password;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
