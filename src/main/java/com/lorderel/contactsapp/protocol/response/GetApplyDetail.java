/*
 * Wraps a single ApplyDetail under a public retval, with a getter and setter over the same field.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ApplyDetail;

public class GetApplyDetail extends BaseResponse {
	
	public ApplyDetail retval;
	
	
	
	public ApplyDetail getRetval() {
		return retval;
	}
	
	public void setRetval(ApplyDetail retval) {
		this.retval = retval;
	}
	
	
}
