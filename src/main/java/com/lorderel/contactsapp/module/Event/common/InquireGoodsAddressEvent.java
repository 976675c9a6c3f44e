/*
 * Carries a CunstomAdrInfo together with a free-text detail address. Both are set by the
 * constructor and can be replaced later through the setters, so a receiver sees whatever values
 * were last assigned to this instance.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;

public class InquireGoodsAddressEvent extends Event {
    /**
     * Holds the reference exactly as passed in.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    private String detailAddress;

    public InquireGoodsAddressEvent(CunstomAdrInfo cunstomAdrInfo, String detailAddress) {
        this.cunstomAdrInfo = cunstomAdrInfo;
        this.detailAddress = detailAddress;
    }

    public CunstomAdrInfo getCunstomAdrInfo() {
        return cunstomAdrInfo;
    }


    public void setCunstomAdrInfo(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
