/*
 * Wraps a list of ReplyListInfo in public retval. The getter returns that same list, so changes to
 * it show in the response.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ReplyListInfo;

import java.util.List;

/**
 * 询盘回复列表
 */
public class GetReplyListInfo extends BaseResponse {

    public List<ReplyListInfo> retval;

    public List<ReplyListInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<ReplyListInfo> retval) {
        this.retval = retval;
    }
}
