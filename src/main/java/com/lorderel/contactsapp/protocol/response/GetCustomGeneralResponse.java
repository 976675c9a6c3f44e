/*
 * Wraps CustomGeneral, whose fields sit under a verify object. The sample sends ids such as
 * province_id 1 and district_id 0 as strings, but customer_degree and customer_sources as
 * integers.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomGeneral;

public class GetCustomGeneralResponse extends BaseResponse {
	
	/**
	 * retval : {"verify":{"custom_code_type":2,"custom_name":"","remark":"原单位里面","default_field":"测试","corporate_id":"2267","province_id":"1","purity_pid":"0","ratio_pid":"0","district_id":"0","city_id":"7","customer_industry":"1","web_address":"www.baidu.com","customer_degree":0,"customer_sources":0}}
	 */
	
	public CustomGeneral retval;
	
	
	
	public CustomGeneral getRetval() {
		return retval;
	}
	
	public void setRetval(CustomGeneral retval) {
		this.retval = retval;
	}
	
	
}
