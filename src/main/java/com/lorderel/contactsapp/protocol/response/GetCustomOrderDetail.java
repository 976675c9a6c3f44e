/*
 * Wraps CustomOrderDetail: an integer group_id 7563, order and group codes as strings, and a
 * goods_list. In the sample goods_count can be fractional at 0.1 and ad_recomm_price carries
 * digits such as 12.360002, which a floating model field keeps unless formatted.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomOrderDetail;

public class GetCustomOrderDetail extends BaseResponse {
	
	/**
	 * retval : {"group_id":7563,"order_code":"PH17050200180","group_code":"PH17043000033","goods_list":[{"goods_count":0.1,"ad_recomm_price":12.360002,"purity_grade":"分析纯","ad_recomm_amount":1,"unit":"千克","goods_name":"aa"},{"goods_count":3,"ad_recomm_price":0.1,"purity_grade":"分析纯","ad_recomm_amount":70,"unit":"吨","goods_name":"明日的"}]}
	 */
	
	public CustomOrderDetail retval;
	
	
	
	public CustomOrderDetail getRetval() {
		return retval;
	}
	
	public void setRetval(CustomOrderDetail retval) {
		this.retval = retval;
	}
	
	
}
