/*
 * Wraps an AddVerifyInfo carrying custom_id and default_field_verify; the public field and its
 * accessors share one reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AddVerifyInfo;

public class GetAddCustomInfo extends BaseResponse {
	
	/**
	 * retval : {"custom_id":"","default_field_verify":""}
	 */
	
	public AddVerifyInfo retval;
	
	
	
	public AddVerifyInfo getRetval() {
		return retval;
	}
	
	public void setRetval(AddVerifyInfo retval) {
		this.retval = retval;
	}
	
	
}
