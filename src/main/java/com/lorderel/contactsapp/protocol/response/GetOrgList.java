/*
 * Carries a list of OrgInfo entries in public retval, accessible directly or via getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.OrgInfo;

import java.util.List;

public class GetOrgList extends BaseResponse {

    public List<OrgInfo> retval;

    public List<OrgInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<OrgInfo> retval) {
        this.retval = retval;
    }
}
