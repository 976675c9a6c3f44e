/*
 * Wraps CustomBasicInfo, where the sample sends create_time and exp_deliv_time as year-month-day
 * text rather than numbers. quality_grade and purity_grade arrive as the string 0 but priority as
 * the integer 0, and customer_degree is the decimal 4.4.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomBasicInfo;

public class GetCustomBasicInfo extends BaseResponse {
	
	/**
	 * retval : {"corporate_id":"9220","product_type":1,"contact_way":"","id":"","exp_deliv_time":"2017-07-19","type":1,"quality_grade":"0","priority":0,"customer_degree":4.4,"customer_sources":1,"contacter":"蛋糕","custom_code":"C00002416","custom_name":"蛋糕","default_field":"兔兔","modify":"586868983325c815e0878744","address_id":"1","detail_address":"北四环15楼","purity_grade":"0","create_time":"2017-07-04","version":2}
	 */
	
	public CustomBasicInfo retval;
	
	
	
	public CustomBasicInfo getRetval() {
		return retval;
	}
	
	public void setRetval(CustomBasicInfo retval) {
		this.retval = retval;
	}
	
	
}
