/*
 * Gson model for the extra block of a detail response, holding a share URL and an NMR block whose
 * image base URL lives in BaikeDetailExtraNmrInfo.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

public class BaikeDetailExtraInfo {
    /**
     * The snake-case name matches the JSON key, because Gson maps keys by field name.
     */
    private String share_url;
    private BaikeDetailExtraNmrInfo nmr;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setNmr(BaikeDetailExtraNmrInfo nmr) {
        this.nmr = nmr;
    }

    public BaikeDetailExtraNmrInfo getNmr() {
        return nmr;
    }

    @Override
    public String toString() {
        return "BaikeDetailExtraInfo{" +
                "nmr=" + nmr +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
