/*
 * Holds seven String values for one contact row. The accessors are simple pass-throughs, and every
 * field starts as null.
 */
package com.lorderel.contactsapp.entity;

public class ContactLetterBean {


    /**
     * The parameter is capitalised as Nickname, which differs from the field mNickname, so the
     * assignment needs no this qualifier.
     */
    public void setNickname(String Nickname) {
        mNickname = Nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    private String mNickname;


    public void setLetter(String Letter) {
        mLetter = Letter;
    }

    public String getLetter() {
        return mLetter;
    }

    private String mLetter;


    /**
     * These accessor names keep the m prefix (getmIcon, setmIcon), unlike getNickname and
     * getLetter. Bean-style tools therefore see the properties as mIcon, mType, mPostion, mCompany
     * and mUsername.
     */
    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmPostion() {
        return mPostion;
    }

    public void setmPostion(String mPostion) {
        this.mPostion = mPostion;
    }

    public String getmCompany() {
        return mCompany;
    }

    public void setmCompany(String mCompany) {
        this.mCompany = mCompany;
    }

    private String mIcon;
    private String mType;
    private String mPostion;
    private String mCompany;

    private String mUsername;
    public String getmUsername() {
        return mUsername;
    }
    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }

}
