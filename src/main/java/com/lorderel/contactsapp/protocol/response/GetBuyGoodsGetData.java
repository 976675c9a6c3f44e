/*
 * Wraps one private BuyGoodsGetDataInfo purchase-goods record behind a getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.BuyGoodsGetDataInfo;

public class GetBuyGoodsGetData extends BaseResponse {
	
	/**
	 * retval : {"cas_no":["50-00-0"],"ding_code":"xxx","cat_no":"111","buy_status":0,"quantity":"100","email":"demo@example.com","dead_line":1497972734000,"activity_price":"99m","id":"595091726b642bd88d25ba72","member_id":"593cd18351fa216223360790","activity_date":1497972734000,"business_title":"xxx","business_content":"xxx","create_man":"593cd18351fa216223360790","version":1,"supplier_ids":"5442085820443564299|*|99","buy_id":"logistics","contact_man":"demo","province_id":"demo","city_id":"demo","contact_way":"demo","unit":"guan","target_price":10,"pack_id":"1","freight_id":"1","certificate_id":"demo","business_origin":2,"business_time":1497972734000,"operation_type":"1"}
	 */
	
	private BuyGoodsGetDataInfo retval;
	
	
	
	/**
	 * In the sample cas_no is an array, quantity is the string 100 and target_price is the number
	 * 10. supplier_ids is one string with parts joined by |*|, so splitting it with a regex needs
	 * the pipes and asterisk escaped.
	 */
	public BuyGoodsGetDataInfo getRetval() {
		return retval;
	}
	
	public void setRetval(BuyGoodsGetDataInfo retval) {
		this.retval = retval;
	}
	
	
}
