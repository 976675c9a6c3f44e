/*
 * Wraps a list of CategoryInfo nodes, and the sample sends every value as a string, even parent_id
 * 10 and category_level 2. path_id 10: is the parent id followed by a colon, and children is an
 * array for nested nodes.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CategoryInfo;

import java.util.List;

public class GetCategoryInfoList extends BaseResponse {
	
	/**
	 * retval : [{"children":[],"category_name":"无机酸","documentType":"0","num":"10010001","parent_id":"10","path_id":"10:","id":"10010001","category_level":"2","active":"1","sort":"0","city_id":"1","sort_word":"W"}]
	 */
	
	public List<CategoryInfo> retval;
	
	
	
	public List<CategoryInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(List<CategoryInfo> retval) {
		this.retval = retval;
	}
	
	
}
