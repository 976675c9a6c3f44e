/*
 * Holds one GetKnowledgeSearchInfo object in a private retval field, which stays null until
 * setRetval stores a value.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GetKnowledgeSearchInfo;

public class GetKnowledgeSearchListInfo extends BaseResponse {

    private GetKnowledgeSearchInfo retval;

    public GetKnowledgeSearchInfo getRetval() {
        return retval;
    }

    public void setRetval(GetKnowledgeSearchInfo retval) {
        this.retval = retval;
    }
}
