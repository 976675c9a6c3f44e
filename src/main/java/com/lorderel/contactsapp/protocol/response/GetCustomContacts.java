/*
 * Wraps a list of CustomContacts people, each with names, telephones, email, messaging handles and
 * corporate details. sex is sent as the string 0 while del_flag and location are integers, and
 * many fields are empty strings rather than absent.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomContacts;

import java.util.List;

public class GetCustomContacts extends BaseResponse {
	
	/**
	 * retval : [{"customer_name":"亚热带","corporate_email":"","corporate_tel":"iuiy'di","customer_name_en":"aasdd","customer_position":"utiyiy","duty_name":"123","customer_tel":"dddd","id":"5947965d5350c11b10dc95cc","customer_qq":"tty","customer_email":"","del_flag":0,"location":0,"corporate_name":"dsd","sex":"0","customer_wechat":"e","customer_corporation":"sdf","corporate_fax":"domh"}]
	 */
	
	public List<CustomContacts> retval;
	
	
	
	public List<CustomContacts> getRetval() {
		return retval;
	}
	
	public void setRetval(List<CustomContacts> retval) {
		this.retval = retval;
	}
	
	
}
