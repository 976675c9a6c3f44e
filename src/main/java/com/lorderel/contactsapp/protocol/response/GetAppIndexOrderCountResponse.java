/*
 * Wraps order-count data whose sample holds num as the integer 267 but order_value as the string
 * 215227.98, so the amount needs parsing before any arithmetic.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AppIndexOrderCountInfo;

public class GetAppIndexOrderCountResponse extends BaseResponse {
    /**
     * retval : {"num":267,"order_value":"215227.98"}
     */

    public AppIndexOrderCountInfo retval;

    public AppIndexOrderCountInfo getRetval() {
        return retval;
    }

    public void setRetval(AppIndexOrderCountInfo retval) {
        this.retval = retval;
    }
}
