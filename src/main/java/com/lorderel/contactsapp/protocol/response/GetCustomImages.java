/*
 * Wraps a list of CustomImage entries, each an id, an img_tag label and an img_link string, with
 * one list reference shared by field and getter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomImage;

import java.util.List;

public class GetCustomImages extends BaseResponse {
	
	/**
	 * retval : [{"img_tag":"ddd","id":"5947965d5350c11b10dc95cc","img_link":"ddddg"}]
	 */
	
	public List<CustomImage> retval;
	
	
	
	public List<CustomImage> getRetval() {
		return retval;
	}
	
	public void setRetval(List<CustomImage> retval) {
		this.retval = retval;
	}
	
	
}
