/*
 * Wraps a private list of ContactsInfo entries with api_key, user_id, imei and chaType strings.
 * The sample holds three identical entries, so the list can contain duplicates and its size need
 * not equal a count of users.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ContactsInfo;

import java.util.List;

public class GetContactsInfoResponse extends BaseResponse {
	
	/**
	 * retval : [{"api_key":"慕尼黑","user_id":"59487b01dfff77b5acbda2b9","imei":"sfdsfs","chaType":"vff"},{"api_key":"慕尼黑","user_id":"59487b01dfff77b5acbda2b9","imei":"sfdsfs","chaType":"vff"},{"api_key":"慕尼黑","user_id":"59487b01dfff77b5acbda2b9","imei":"sfdsfs","chaType":"vff"}]
	 */
	
	private List<ContactsInfo> retval;
	
	
	
	public List<ContactsInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(List<ContactsInfo> retval) {
		this.retval = retval;
	}
	
	
}
