/*
 * Carries a single NameByCasInfo object in public retval; the accessors pass values through
 * without checks.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.NameByCasInfo;

/**
 * @action 根据cas请求化学品商品信息
 */

public class GetNameByCasInfo extends BaseResponse {
    public NameByCasInfo retval;

    public NameByCasInfo getRetval() {
        return retval;
    }

    public void setRetval(NameByCasInfo retval) {
        this.retval = retval;
    }
}
