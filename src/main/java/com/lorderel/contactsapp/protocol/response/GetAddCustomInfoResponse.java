/*
 * Wraps an AddCustomInfo, whose sample holds a custom_id and an integer take_on of 0. Because
 * retval is private, only the getter and setter reach it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AddCustomInfo;

public class GetAddCustomInfoResponse extends BaseResponse {
	
	/**
	 * retval : {"custom_id":"593e4bfc6b642b7c33fe3f9d","take_on":0}
	 */
	
	private AddCustomInfo retval;
	
	
	
	public AddCustomInfo getRetval() {
		return retval;
	}
	
	public void setRetval(AddCustomInfo retval) {
		this.retval = retval;
	}
	
	
}
