/*
 * Carries a MainSellOptionsInfo object in public retval; the accessors add no checks, so null
 * passes through unchanged.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MainSellOptionsInfo;

/**
 * @action 获取配置信息
 */

public class GetMainSellOptions extends BaseResponse {
    public MainSellOptionsInfo retval;

    public MainSellOptionsInfo getRetval() {
        return retval;
    }

    public void setRetval(MainSellOptionsInfo retval) {
        this.retval = retval;
    }
}
