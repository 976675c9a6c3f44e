/*
 * Wraps a private ClientDetailsInfo whose sample nests its fields under engineer. There member_id,
 * create_man and modify_man are numbers such as 10104, while customId and corporate_id are
 * strings, so comparing ids across keys needs conversion.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ClientDetailsInfo;

public class GetClientDetailsInfo extends BaseResponse {
	
	/**
	 * retval : {"engineer":{"city_id":0,"modify_man":10104,"buy_status":0,"buy_name":"test0208","source_id":1,"create_man":10104,"province_id":1,"modify_time":1486695116000,"id":"20170211143532982","exp_deliv_time":1487001316000,"member_id":10104,"product_type":4,"customId":"10075","remark":"备注","version":16,"buy_code":"BA1702030026","contact_way":"","unit":4,"create_time":1486626932000,"corporate_id":"9220","contact_man":"test","target_amount":wei '地方有'}
	 */
	
	private ClientDetailsInfo retval;
	
	
	
	public ClientDetailsInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ClientDetailsInfo retval) {
		this.retval = retval;
	}
	
	
}
