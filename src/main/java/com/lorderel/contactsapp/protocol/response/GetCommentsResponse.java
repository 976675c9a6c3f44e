/*
 * Wraps one CommentsID record. The sample sends comment_id as the string 2472 and service_type as
 * the integer 1, so field types follow the payload's quoting rather than the key names.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CommentsID;

public class GetCommentsResponse extends BaseResponse {
	
	/**
	 * retval : {"async_order":"太难了","member_id":"590ba74a4c8be50911582384","create_time":1498568669000,"target_type":"20010001","ext_order_id":"2017062725002776259411","modify_time":1498569195000,"sync_order":"非常难的","comment_id":"2472","target_id":"20010001","create_man":"590ba74a4c8be50911582384","modify_man":"590ba74a4c8be50911582384","service_type":1}
	 */
	
	public CommentsID retval;
	
	
	
	public CommentsID getRetval() {
		return retval;
	}
	
	public void setRetval(CommentsID retval) {
		this.retval = retval;
	}
	
	
}
