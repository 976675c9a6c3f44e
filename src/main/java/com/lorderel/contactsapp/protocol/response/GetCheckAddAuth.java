/*
 * Wraps CheckAddAuthInfo: an integer isAuth flag, 1 in the sample, plus an orderId string that may
 * be empty.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CheckAddAuthInfo;

public class GetCheckAddAuth extends BaseResponse {
	
	/**
	 * retval : {"orderId":"","isAuth":1}
	 */
	
	public CheckAddAuthInfo retval;
	
	
	
	public CheckAddAuthInfo getRetval() {
		return retval;
	}
	
	public void setRetval(CheckAddAuthInfo retval) {
		this.retval = retval;
	}
	
	
}
