/*
 * Holds status, reason and pic strings with getters only; ShopApplyInfo carries the same three
 * alongside realname and id_card.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class VerifyInfo implements Serializable {
    private String status;
    private String reason;
    private String pic;

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getPic() {
        return pic;
    }
}
