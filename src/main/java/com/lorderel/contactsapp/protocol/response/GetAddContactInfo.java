/*
 * Wraps an AddContactInfo under retval; the public field and its getter and setter read and write
 * the same reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AddContactInfo;

public class GetAddContactInfo extends BaseResponse {
	
	/**
	 * retval : {"originalContact":"","targetContact":""}
	 */
	
	public AddContactInfo retval;
	
	
	
	public AddContactInfo getRetval() {
		return retval;
	}
	
	public void setRetval(AddContactInfo retval) {
		this.retval = retval;
	}
	
	
}
