/*
 * Wraps a private ClientJsonInfo with three parts. linkinfo is a list, empty in the sample.
 * industrys is a list of entries carrying an integer flag of 0 or 1 and a product_ids string list,
 * and chargeman is an object with memberId and nickname.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ClientJsonInfo;

public class GetClientInfo extends BaseResponse {
	
	/**
	 * retval : {"linkinfo":[],"industrys":[{"flag":0,"product_ids":[],"nickname":"","categoryName":"","industry_id":0},{"flag":1,"product_ids":["wei '地方有'","苟延残喘"],"nickname":"dsds","categoryName":"dsds","industry_id":1}],"chargeman":{"memberId":"","nickname":""}}
	 */
	
	private ClientJsonInfo retval;
	
	
	
	public ClientJsonInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ClientJsonInfo retval) {
		this.retval = retval;
	}
	
}
