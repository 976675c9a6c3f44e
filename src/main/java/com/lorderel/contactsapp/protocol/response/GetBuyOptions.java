/*
 * Wraps BuyOptions, lists of id and text pairs for units, product types, supplier tags, buy
 * statuses, purity grades and sources. Ids do not follow list position: in the sample buy_status
 * runs 2, 0, 1, 3, 4, 5, so index 0 holds id 2 and a lookup must match on id. The unit list also
 * has an id 0 as a real entry.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.BuyOptions;

public class GetBuyOptions extends BaseResponse {
	
	/**
	 * retval : {"unit":[{"id":0,"text":"无"},{"id":1,"text":"吨"},{"id":2,"text":"千克"},{"id":3,"text":"克"}],"product_type":[{"id":1,"text":"码头"},{"id":2,"text":"港口"},{"id":3,"text":"货仓"},{"id":4,"text":"物流公司"},{"id":5,"text":"贸易商"},{"id":6,"text":"其他"}],"supplier_tag":[{"id":1,"text":"草酸二乙酯"},{"id":2,"text":"盐酸盐"},{"id":3,"text":"乙酸"}],"buy_status":[{"id":2,"text":"待报价"},{"id":0,"text":"待处理"},{"id":1,"text":"已处理"},{"id":3,"text":"已跟进"},{"id":4,"text":"已成交"},{"id":5,"text":"已取消"}],"purity_grade":[{"id":1,"text":"圣贝"},{"id":2,"text":"试剂级"},{"id":3,"text":"电子级"},{"id":4,"text":"工业级"},{"id":5,"text":"优级纯"},{"id":6,"text":"纯品"},{"id":7,"text":"GR"},{"id":8,"text":"AR"},{"id":9,"text":"JZR"},{"id":77,"text":"城市1为下拉提示数字为1"}],"source":[{"id":1,"text":"后台录入"},{"id":2,"text":"代客下单"},{"id":3,"text":"展会"}]}
	 */
	
	public BuyOptions retval;
	
	
	
	public BuyOptions getRetval() {
		return retval;
	}
	
	public void setRetval(BuyOptions retval) {
		this.retval = retval;
	}
	
	
}
