/*
 * Wraps a Card made of basicinfo and sysinfo objects. In the sample salesmanid and sysinfo's
 * usrname are JSON null while most other fields are empty strings, so readers must check for both.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Card;

public class GetCardResponse extends BaseResponse {
	
	/**
	 * retval : {"basicinfo":{"addr":"北京天安门","web":"https:\/\/www.baidu.com","comname":"test0113","tel":"","job":"产品经理","email":"","nid":"store_unqualified","usricon":"","salesmanid":null,"tab":"建站","chemsn":"","compse":"","compre":"internationalunitdate","addrCont":"中国邮政编码","fax":"010","usrname":""},"sysinfo":{"usricon":"","realname":"","usrname":null}}
	 */
	
	public Card retval;
	
	
	
	public Card getRetval() {
		return retval;
	}
	
	public void setRetval(Card retval) {
		this.retval = retval;
	}
	
}
