/*
 * Holds a list of ParkInfo entries in private retval, exposed only through getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ParkInfo;

import java.util.List;

public class GetParksinfoResponse extends BaseResponse {
    private List<ParkInfo> retval;

    public List<ParkInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<ParkInfo> retval) {
        this.retval = retval;
    }
}
