/*
 * Wraps the option lists for a purchase-goods form, each entry an id and text, with payment-mode
 * entries also carrying a string pid. In the sample certificate is an empty array, so readers must
 * handle a list with no options.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.BuyGoodsGetOptions;

public class GetBuyGoodsGetOptions extends BaseResponse {
	
	/**
	 * retval : {"certificate":[],"freight_type":[{"id":1,"text":"demo"}],"purity_rank":[{"id":1,"text":"demo"}],"pack_type":[{"id":1,"text":"demo"}],"deadline":[{"id":1,"text":"demo"}],"paymode_exp":[{"id":1,"text":"demo","pid":"1"}],"paymode_pros":[{"id":1,"text":"demo","pid":"1"}],"stamp_type":[{"id":1,"text":"demo"}],"activity_date":[{"id":1,"text":"demo"}]}
	 */
	
	private BuyGoodsGetOptions retval;
	
	
	
	public BuyGoodsGetOptions getRetval() {
		return retval;
	}
	
	public void setRetval(BuyGoodsGetOptions retval) {
		this.retval = retval;
	}
	
	
}
