/*
 * Wraps AppIndexInfo, one object mixing integer counters such as talk_one 2 and rank 71 with
 * fractional values such as evaluate 318.71 and quarter 0.5. The model's types for those keys must
 * allow fractions.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AppIndexInfo;

public class GetAppIndexResponse extends BaseResponse {
	
	/**
	 * retval : {"shop_rest":0,"shop_end":0,"shop_should":0,"shop_talk":0,"name":"","percent":99,"talk_one":2,"talk_two":1,"sum_one":3,"sum_two":2,"nickName":"","telephone":"","headimg":"","evaluate":318.71,"integral":300,"quarter":0.5,"rank":71}
	 */
	
	public AppIndexInfo retval;
	
	
	
	public AppIndexInfo getRetval() {
		return retval;
	}
	
	public void setRetval(AppIndexInfo retval) {
		this.retval = retval;
	}
	
	
}
