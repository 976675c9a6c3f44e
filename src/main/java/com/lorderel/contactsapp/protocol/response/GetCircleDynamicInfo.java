/*
 * Wraps a list of CircleDynamicInfo entries, each with a location list and a user list. Every user
 * holds a list of start_time, end_time and memo records, and every location record has a memo, an
 * address, an id and a create_time. In the sample both inner lists put the largest time first, for
 * example create_time 1499599484000 before 1499594920000. Showing oldest first therefore needs a
 * reverse or sort. fillin_category arrives as the string 2.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CircleDynamicInfo;

import java.util.List;

public class GetCircleDynamicInfo extends BaseResponse {
	
	/**
	 * retval : [{"loc_type":"dmg_welfare","user":[{"rel_name":"","user_id":"593cd18351fa216223360790","list":[{"start_time":1509699072000,"end_time":1509699072000,"memo":"工时记录3"},{"start_time":1499532774000,"end_time":1499532774000,"memo":"工时记录2"},{"start_time":1499173955000,"end_time":1499351936000,"memo":"工时记录1"}]}],"location":[{"memo":"打卡4","loc_addr":"北京市东城区东直门外小街","id":"595ccc7c5350c108e077b743","create_time":1499599484000},{"memo":"打卡3","loc_addr":"北京市东城区东直门外小街","id":"595cb8a85350c108e0312f02","create_time":1499594920000},{"memo":"打卡1","loc_addr":"北京市东城区东直门外小街","id":"595c191c6b642b9453a958f0","create_time":1499568412000},{"memo":"打卡1","loc_addr":"北京市东城区东直门外小街","id":"595c19096b642b945ae799ef","create_time":1499568393000},{"memo":"打卡2","loc_addr":"北京市东城区东直门外小街","id":"595c18e46b642b9451a0df67","create_time":1499568356000},{"memo":"打卡1","loc_addr":"北京市东城区东直门外小街","id":"595c18c76b642b9455e96aea","create_time":1499568327000}],"loc_id":"595c18146b642b5470d5f9e7","fillin_category":"2","name":"考勤","pos_time":1499568660000}]
	 */
	
	public List<CircleDynamicInfo> retval;
	
	
	
	public List<CircleDynamicInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(List<CircleDynamicInfo> retval) {
		this.retval = retval;
	}
	
	
}
