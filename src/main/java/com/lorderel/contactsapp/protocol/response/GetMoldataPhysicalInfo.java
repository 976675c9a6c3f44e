/*
 * Carries a list of Detail_KeyValue entries, a different type from the DetailKeyValue used by
 * GetMoldataBasicInfo, in public retval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;

import java.util.List;

public class GetMoldataPhysicalInfo extends BaseResponse {
    public List<Detail_KeyValue> retval;

    public List<Detail_KeyValue> getRetval() {
        return retval;
    }

    public void setRetval(List<Detail_KeyValue> retval) {
        this.retval = retval;
    }
}
