/*
 * Wraps a private ProcessInfo with type, note, order_id and name strings and a list of logistics
 * entries. In the sample each entry's goods_name is a string array and fact_weight and fact_amount
 * are strings. Both entries share one logistics_id, so that id does not pick out a single entry.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ProcessInfo;

public class GetCreateProcess extends BaseResponse {
	
	/**
	 * retval : {"type":"","note":"","order_id":"","name":"","list":[{"logistics_id":"59546820e4b0f9d031d2cf83","expectation_date":1498377793000,"other_storekeeper":"fdsf","fact_date":1497925811000,"send_time":1496304000000,"vehicle":"dfdf","transport":"法规刚刚点","fact_weight":"fds","goods_name":["三氯甲烷筛选01","盐酸"],"fact_amount":"fds","charge_man":"fasdfsdf","other_goods":""},{"logistics_id":"59546820e4b0f9d031d2cf83","expectation_date":1498377793000,"other_storekeeper":"BB","fact_date":1497925811000,"send_time":1496304000000,"vehicle":"dfdf","transport":"法规刚刚点","fact_weight":"fds","goods_name":["三氯甲烷筛选01","盐酸"],"fact_amount":"fds","charge_man":"fasdfsdf","other_goods":""}]}
	 */
	
	private ProcessInfo retval;
	
	
	
	public ProcessInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ProcessInfo retval) {
		this.retval = retval;
	}
	
	
}
