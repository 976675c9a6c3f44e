/*
 * Wraps CustomBusinessInfo for one business entry. Its business_content carries embedded newline
 * characters in the sample, so it is multi-line text, and activity_date and create_time are date
 * text.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomBusinessInfo;

public class GetCustomBusinessInfo extends BaseResponse {
	
	/**
	 * retval : {"business_origin":2,"business_title":"入库","business_content":"入库\n入库\n入库\n*高度发*高等发*高等法*高等法*高度发\n对方答复*高度发*高度发*跟地方","activity_date":"2017-06-22","create_time":"2017-06-22","member_id":"593cd18351fa216223360790"}
	 */
	
	public CustomBusinessInfo retval;
	
	
	
	public CustomBusinessInfo getRetval() {
		return retval;
	}
	
	public void setRetval(CustomBusinessInfo retval) {
		this.retval = retval;
	}
	
	
}
