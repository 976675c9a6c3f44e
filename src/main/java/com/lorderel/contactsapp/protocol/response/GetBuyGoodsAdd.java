/*
 * Wraps the reply to adding purchase goods: a private BuyGoodsAddInfo holding custom_id, buy_id
 * and a buy_goods list, reached only through its accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.BuyGoodsAddInfo;

public class GetBuyGoodsAdd extends BaseResponse {
	
	/**
	 * retval : {"custom_id":"594062036b642bbc7649ad38","buy_id":"594062036b642bbc7649ad39","buy_goods":[{"id":1}]}
	 */
	
	private BuyGoodsAddInfo retval;
	
	
	
	public BuyGoodsAddInfo getRetval() {
		return retval;
	}
	
	public void setRetval(BuyGoodsAddInfo retval) {
		this.retval = retval;
	}
	
	
}
