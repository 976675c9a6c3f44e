/*
 * Holds a list of DetailCustoms entries in public retval, accessible directly or via getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DetailCustoms;

import java.util.List;

public class GetMoldataCustomsInfo extends BaseResponse {
    public List<DetailCustoms> retval;

    public List<DetailCustoms> getRetval() {
        return retval;
    }

    public void setRetval(List<DetailCustoms> retval) {
        this.retval = retval;
    }
}
