/*
 * Wraps a paged GetListInfo of CorporateInfo, whose sample counters are size 10, current 1, total
 * 1 and pages 1, alongside a resultList.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.customnew.GetListInfo;
import com.lorderel.contactsapp.protocol.model.CorporateInfo;

public class GetCorporateListInfo extends BaseResponse {
	
	/**
	 * retval : {"size":10,"resultList":[],"current":1,"total":1,"pages":1}
	 */
	
	public GetListInfo<CorporateInfo> retval;
	
	
	
	public GetListInfo<CorporateInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(GetListInfo<CorporateInfo> retval) {
		this.retval = retval;
	}
	
	
}
