/*
 * Holds a list of DetailRoute entries in public retval; nothing here checks or copies the list on
 * get or set.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DetailRoute;

import java.util.List;

public class GetMoldataSyntheticInfo extends BaseResponse {
    public List<DetailRoute> retval;

    public List<DetailRoute> getRetval() {
        return retval;
    }

    public void setRetval(List<DetailRoute> retval) {
        this.retval = retval;
    }
}
