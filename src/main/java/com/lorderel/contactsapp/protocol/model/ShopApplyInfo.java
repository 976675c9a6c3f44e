/*
 * Holds five strings read through getters: status, pic, realname, id_card and reason. Nothing here
 * assigns them, so each is null until deserialization or reflection sets it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ShopApplyInfo implements Serializable {
    private String status;
    private String pic;
    private String realname;
    private String id_card;
    private String reason;

    public String getStatus() {
        return status;
    }

    public String getPic() {
        return pic;
    }

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getReason() {
        return reason;
    }
}
