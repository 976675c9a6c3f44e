/*
 * Wraps a private CheckCustomNameInfo naming the customer and the sending member. It nests city
 * and province objects, each with a name and an id, and province also with an area_code.
 * corporate_id and customer_telephone are empty in the sample.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CheckCustomNameInfo;

public class GetCustomNameinfoResponse extends BaseResponse {
	
	/**
	 * retval : {"city":{"name":"北京","id":"7"},"from_memberId":"593cd18351fa216223360790","from_nickName":"","from_headimg":"","customer_id":"594c3c1e6b642b3ad2ee44b8","contact_person":"收到","corporate_name":"","from_userId":"593cd18351fa216223360790","corporate_id":"","province":{"area_code":"010-","name":"北京","id":"1"},"customer_telephone":""}
	 */
	
	private CheckCustomNameInfo retval;
	
	
	
	public CheckCustomNameInfo getRetval() {
		return retval;
	}
	
	public void setRetval(CheckCustomNameInfo retval) {
		this.retval = retval;
	}
	
	
}
