/*
 * Wraps one CustomBuyDetail purchase record whose info list holds item lines with their own
 * offer_price, target_price and buy_status. In the sample buy_status is 1 on the line but 4 on the
 * record, so the two levels are separate values. Money and quantities arrive as strings such as
 * 1231.00 and 10000.00 and need parsing before arithmetic.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomBuyDetail;

public class GetBuyDetail extends BaseResponse {
	
	/**
	 * retval : {"info":[{"cas_no":"50930-65-3","order_id":"594cf16e6b642be80cd42710","created_date":1498015781000,"feedback":"asdasdasdas","offer_price":"1231.00","target_price":"3000.00","supplier_id":"593cd18351fa216223360790","purity_grade":"千克","quantity":"12.00","buy_status":1}],"id":"","create_man":"","create_time":1499070534000,"modify_man":"","modify_time":1499070534000,"member_id":"593cd18351fa216223360790","supplier_id":"593cd18351fa216223360790","source_id":"1","remark":"thsl4thsfl","custom_id":"593cd18351fa216123360790","buy_name":"litest","buy_code":"BA1704221029","created_date":1492829307000,"buy_status":4,"province":"上海","city":"上海市","target_amount":"10000.00","unit":"kg","exp_deliv_time":1493693307000,"product_type":"货仓","version":126,"province_id":"1","city_id":"7","contact_way":"","contact_man":"","email":"","address":""}
	 */
	
	public CustomBuyDetail retval;
	
	
	
	public CustomBuyDetail getRetval() {
		return retval;
	}
	
	public void setRetval(CustomBuyDetail retval) {
		this.retval = retval;
	}
	
}
