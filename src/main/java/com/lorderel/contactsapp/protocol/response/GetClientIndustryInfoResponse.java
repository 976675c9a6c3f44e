/*
 * Wraps a private ClientsIndustryInfo holding rel_name and user_id strings; rel_name is empty in
 * the sample, so it can be blank.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ClientsIndustryInfo;

public class GetClientIndustryInfoResponse extends BaseResponse {
	
	/**
	 * retval : {"rel_name":"","user_id":"593cd18351fa216223360790"}
	 */
	
	private ClientsIndustryInfo retval;
	
	
	
	public ClientsIndustryInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ClientsIndustryInfo retval) {
		this.retval = retval;
	}
	
	
}
