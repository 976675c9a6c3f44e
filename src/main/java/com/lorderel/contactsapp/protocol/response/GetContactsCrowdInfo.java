/*
 * Wraps a list of ContactsCrowdInfo groups, each with a total count, a discussgroup_flag, a
 * user_id, a group_name, a group_id and a categoryList. In the sample the first group's group_name
 * is null and categoryList is null in every entry. group_id is either a hex id or a fixed word
 * such as defaultDiscuss, the one entry with discussgroup_flag 1. Names need null checks, and ids
 * have no single format.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ContactsCrowdInfo;

import java.util.List;

public class GetContactsCrowdInfo extends BaseResponse {
	
	/**
	 * retval : [{"total":0,"discussgroup_flag":0,"user_id":"593065526b642b8d8d0d2cae","group_name":null,"group_id":"595c19316b642b7eae203302","categoryList":null},{"total":10,"discussgroup_flag":0,"user_id":"593065526b642b8d8d0d2cae","group_name":"分组测试1组","group_id":"593f27376b642b0e22382144","categoryList":null},{"total":1,"discussgroup_flag":0,"user_id":"593065526b642b8d8d0d2cae","group_name":"分组测试1","group_id":"593f91336b642b4d9d9acae1","categoryList":null},{"total":1,"discussgroup_flag":0,"user_id":"593065526b642b8d8d0d2cae","group_name":"公海","group_id":"593f913f6b642b51df123030","categoryList":null},{"total":0,"discussgroup_flag":0,"user_id":"593065526b642b8d8d0d2cae","group_name":"离职员工的客户公海","group_id":"defaultOfficialSeas","categoryList":null},{"total":1,"discussgroup_flag":1,"user_id":"593065526b642b8d8d0d2cae","group_name":"默认讨论组","group_id":"defaultDiscuss","categoryList":null}]
	 */
	
	public List<ContactsCrowdInfo> retval;
	
	
	
	public List<ContactsCrowdInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(List<ContactsCrowdInfo> retval) {
		this.retval = retval;
	}
	
	
}
