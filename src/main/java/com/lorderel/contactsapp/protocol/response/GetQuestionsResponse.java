/*
 * Holds a list of QuestionsInfo in a private retval, reachable only through its getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.QuestionsInfo;

import java.util.List;

public class GetQuestionsResponse extends BaseResponse {

    private List<QuestionsInfo> retval;

    public List<QuestionsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<QuestionsInfo> retval) {
        this.retval = retval;
    }
}
