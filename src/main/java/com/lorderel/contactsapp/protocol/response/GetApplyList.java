/*
 * Wraps a list of ApplyInfo entries, each bundling an ask_info request record, im_info message
 * extras, a business_type and a group_business_id.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ApplyInfo;

import java.util.List;

/**
 * In the sample, group_business_id is the ask_info id followed by the literal |*| and the
 * business_type 1. The ask_info also nests a full category_info record whose children list is
 * empty.
 */
public class GetApplyList extends BaseResponse {
	
	/**
	 * retval : [{"ask_info":{"expiration_time":1498555594000,"ask_expiration":0,"quality_ask":"1无机盐 \n>=1 顶顶顶顶顶","sort_word":"aa","member_id":"593cd18351fa216223360790","sorts":[0],"quality_rank":1,"type":1,"modify_man":"593cd18351fa216223360790","modify_time":1498011774000,"target_amount":1,"business_content":"色谱色谱安抚安抚接口接口接口接口","create_man":"593cd18351fa216223360790","version":2,"business_origin":2,"id":"595169fe5350c19a9456a588","unit":"个","category_info":{"id":"20010037","modify_man":"593cd18351fa216223360790","city_id":"1","parent_id":10,"create_time":1497933970000,"children":[],"modify_time":1497933970000,"category_name":"无机盐","sort":1,"sort_word":"X","category_level":2,"version":1,"create_man":"593cd18351fa216223360790","path_id":"10:","active":"1"},"create_time":1498011774000,"dead_line":1499070534000,"supplier_ids":["color:1;area:7"],"freight_type":0,"purity_rank":1,"activity_date":1497935348000,"ask_mode":1,"business_title":"案例突然","publish_date":1497935374000},"im_info":{"ext_from_user_type":"1","ext_c_type":"待报价采购单","ext_from_user_realName":"","ext_from_user_id":"593cd18351fa216223360790"},"business_type":1,"business_time":1498011774000,"group_business_id":"595169fe5350c19a9456a588|*|1"}]
	 */
	
	public List<ApplyInfo> retval;
	
	
	
	/**
	 * Returns the stored list itself, so callers share it with this response. It is null if never
	 * set, which differs from an empty list.
	 */
	public List<ApplyInfo> getRetval() {
		return retval;
	}
	
	public void setRetval(List<ApplyInfo> retval) {
		this.retval = retval;
	}
	
	
}
