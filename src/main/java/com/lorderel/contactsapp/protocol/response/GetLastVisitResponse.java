/*
 * Carries a list of LastVisit records in retval; the getter hands back the stored list itself, not
 * a copy.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LastVisit;

import java.util.List;

public class GetLastVisitResponse extends BaseResponse {
    public List<LastVisit> retval;

    public List<LastVisit> getRetval() {
        return retval;
    }

    public void setRetval(List<LastVisit> retval) {
        this.retval = retval;
    }
}
