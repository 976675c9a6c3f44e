/*
 * Carries a GetListInfo wrapper of KnowledgeSearchInfo items in the public retval field, reachable
 * directly or through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.customnew.GetListInfo;
import com.lorderel.contactsapp.protocol.model.KnowledgeSearchInfo;

public class GetKnowledgeListInfo extends BaseResponse {

    public GetListInfo<KnowledgeSearchInfo> retval;

    public GetListInfo<KnowledgeSearchInfo> getRetval() {
        return retval;
    }

    public void setRetval(GetListInfo<KnowledgeSearchInfo> retval) {
        this.retval = retval;
    }
}
