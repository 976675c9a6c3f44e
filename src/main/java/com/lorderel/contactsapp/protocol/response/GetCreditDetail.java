/*
 * Wraps CreditDetail, all string fields; compositeval arrives as 97% with the percent sign, so
 * numeric use must strip it before parsing.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CreditDetail;

public class GetCreditDetail extends BaseResponse {
	
	/**
	 * retval : {"compositeval":"97%","solvency":"好","intro":"该公司注册地在北京","companyname":"","cooperative":"好","status":"在营（开业）企业","credibility":"中"}
	 */
	
	public CreditDetail retval;

	public CreditDetail getRetval() {
		return retval;
	}

	public void setRetval(CreditDetail retval) {
		this.retval = retval;
	}


}
