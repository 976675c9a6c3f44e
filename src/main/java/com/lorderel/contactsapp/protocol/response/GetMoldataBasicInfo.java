/*
 * Carries DetailKeyValue entries in public retval; the getter returns the stored list, so edits to
 * it affect this object.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DetailKeyValue;

import java.util.List;

public class GetMoldataBasicInfo extends BaseResponse {
    public List<DetailKeyValue> retval;

    public List<DetailKeyValue> getRetval() {
        return retval;
    }

    public void setRetval(List<DetailKeyValue> retval) {
        this.retval = retval;
    }
}
