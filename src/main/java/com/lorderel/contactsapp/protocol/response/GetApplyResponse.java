/*
 * Carries only a plain string retval, with no nested object to parse.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetApplyResponse extends BaseResponse {
	
	/**
	 * retval : 59537c146b642bf346b891ad
	 */
	
	public String retval;
	
	
	
	public String getRetval() {
		return retval;
	}
	
	public void setRetval(String retval) {
		this.retval = retval;
	}
	
	
}
