/*
 * Pairs a type string with a CorporateInfo. Both can come from the two-argument constructor, or
 * they can be filled in one at a time through the setters after the no-argument constructor, which
 * leaves them null.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.protocol.model.CorporateInfo;

public class SelectCustomOrgEvent {
    private String type;
    private CorporateInfo corporateInfo;


    public SelectCustomOrgEvent(String type, CorporateInfo corporateInfo) {
        this.type = type;
        this.corporateInfo = corporateInfo;
    }

    public SelectCustomOrgEvent() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public CorporateInfo getCorporateInfo() {
        return corporateInfo;
    }

    public void setCorporateInfo(CorporateInfo corporateInfo) {
        this.corporateInfo = corporateInfo;
    }

    public String getType() {
        return type;


    }
}
