/*
 * Carries a bare string retval through a public field and accessor pair.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetApproveResponse extends BaseResponse{

	public String retval;

	public String getRetval() {
		return retval;
	}

	public void setRetval(String retval) {
		this.retval = retval;
	}
}
