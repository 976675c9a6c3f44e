/*
 * Pairs a nickname with a letter string as two independent mutable fields; the class never derives
 * the letter from the nickname itself.
 */
package com.lorderel.contactsapp.entity;

public class UserLetterBean {
    private String mNickname;
    private String mLetter;

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setLetter(String letter) {
        mLetter = letter;
    }

    public String getLetter() {
        return mLetter;
    }

}
