/*
 * Extends BaseResponse with one KnowledgeDetailInfo in a private retval, reached only through its
 * getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;

public class GetKnowledgeDetailInfo extends BaseResponse {

    private KnowledgeDetailInfo retval;

    public KnowledgeDetailInfo getRetval() {
        return retval;
    }

    public void setRetval(KnowledgeDetailInfo retval) {
        this.retval = retval;
    }

}
