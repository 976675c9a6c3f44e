/*
 * Holds six public String values for a group card. Four of them (info, ID, name and pic) also have
 * getter and setter pairs.
 */
package com.lorderel.contactsapp.entity;

public class GroupCard {

    public String groupCardID;
    public String groupCardName;
    public String groupCardPic;
    public String groupCardInfo;
    /**
     * inquiryCode and inquiryProductCode have no accessors, so code reaches them only through the
     * public fields. Bean-style tools that work through getters will not see them.
     */
    public String inquiryCode;
    public String inquiryProductCode;

    public String getGroupCardInfo() {
        return groupCardInfo;
    }

    public void setGroupCardInfo(String groupCardInfo) {
        this.groupCardInfo = groupCardInfo;
    }

    public String getGroupCardID() {
        return groupCardID;
    }

    public void setGroupCardID(String groupCardID) {
        this.groupCardID = groupCardID;
    }

    public String getGroupCardName() {
        return groupCardName;
    }

    public void setGroupCardName(String groupCardName) {
        this.groupCardName = groupCardName;
    }

    public String getGroupCardPic() {
        return groupCardPic;
    }

    public void setGroupCardPic(String groupCardPic) {
        this.groupCardPic = groupCardPic;
    }
}
