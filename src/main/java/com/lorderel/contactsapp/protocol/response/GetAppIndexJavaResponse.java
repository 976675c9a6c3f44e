/*
 * Wraps an AppIndexInfoJava under a public retval that the getter and setter read and write
 * directly.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.AppIndexInfoJava;

public class GetAppIndexJavaResponse extends BaseResponse {
	public AppIndexInfoJava retval;

	public AppIndexInfoJava getRetval() {
		return retval;
	}

	public void setRetval(AppIndexInfoJava retval) {
		this.retval = retval;
	}

	
	
}
