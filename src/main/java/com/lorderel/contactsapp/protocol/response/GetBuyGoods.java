/*
 * Wraps a paged GetListInfo whose element type is fixed to CustomBuyGoods by the field's declared
 * generic type.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.customnew.GetListInfo;
import com.lorderel.contactsapp.protocol.model.CustomBuyGoods;

public class GetBuyGoods extends BaseResponse {
	
	
	public GetListInfo<CustomBuyGoods> retval;
	
	
	
	public GetListInfo<CustomBuyGoods> getRetval() {
		return retval;
	}
	
	public void setRetval(GetListInfo<CustomBuyGoods> retval) {
		this.retval = retval;
	}
	
	
}
