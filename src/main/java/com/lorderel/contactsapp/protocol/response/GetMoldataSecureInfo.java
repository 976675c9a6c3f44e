/*
 * Same payload type as GetMoldataPhysicalInfo, a public retval list of Detail_KeyValue, but
 * declared as its own response class.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;

import java.util.List;

public class GetMoldataSecureInfo extends BaseResponse {
    public List<Detail_KeyValue> retval;

    public List<Detail_KeyValue> getRetval() {
        return retval;
    }

    public void setRetval(List<Detail_KeyValue> retval) {
        this.retval = retval;
    }
}
