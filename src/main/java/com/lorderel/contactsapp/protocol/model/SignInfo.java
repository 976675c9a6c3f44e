/*
 * Holds five strings read through getters: typeStatus, createDate, addrPic, addrName and addrInfo.
 * createDate is a plain String, so no date parsing or format check happens in this class.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SignInfo implements Serializable {
    private String typeStatus;
    private String createDate;
    private String addrPic;
    private String addrName;
    private String addrInfo;

    public String getTypeStatus() {
        return typeStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAddrPic() {
        return addrPic;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrInfo() {
        return addrInfo;
    }
}
