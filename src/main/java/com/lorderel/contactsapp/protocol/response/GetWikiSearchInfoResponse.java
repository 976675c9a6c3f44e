/*
 * Stores retval untyped. getRetval re-serialises it with Gson on each call and returns JSON text,
 * or "null" when unset.
 */
package com.lorderel.contactsapp.protocol.response;

import com.google.gson.Gson;

/**
 * 千帆搜索
 */
public class GetWikiSearchInfoResponse extends BaseResponse {

    private Object retval;

    public String getRetval() {
        String json = new Gson().toJson(retval);
        return json;
    }

    public void setRetval(Object retval) {
        this.retval = retval;
    }
}
