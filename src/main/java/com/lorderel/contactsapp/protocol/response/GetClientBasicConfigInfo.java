/*
 * Wraps ClientBasicConfigInfo, four option lists: supplier_tag, purity_grade, product_type and
 * business_addr. Each entry packs its id as key:value pairs joined by semicolons, so splitting
 * sort_word:A;package_type:4 on ; and then : yields sort_word A and package_type 4. That need not
 * match the entry's own sort_word, which is D there. The sample repeats
 * sort_word:C;package_type:123cc in two supplier_tag entries, so ids are not unique and a map
 * keyed by id would drop one. business_addr ids pack p_id, areas_msg, longitude and latitude the
 * same way.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ClientBasicConfigInfo;

public class GetClientBasicConfigInfo extends BaseResponse {
	
	/**
	 * retval : {"supplier_tag":[{"id":"sort_word:A;package_type:4","name":"对下法","extend":"ROCKET","sort_word":"D"},{"id":"sort_word:C;package_type:123cc","name":"","extend":"","sort_word":"C"},{"id":"sort_word:C;package_type:123cc","name":"","extend":"","sort_word":"C"},{"id":"sort_word:F;package_type:4","name":"打发打发","extend":"DFDS","sort_word":"D"}],"purity_grade":[{"id":"sort_word:S","name":"分析纯","extend":"FENXIXUN","sort_word":"F"},{"id":"sort_word:S","name":"分析纯","extend":"FXC","sort_word":"F"},{"id":"sort_word:S","name":"分析纯","extend":"FXCS","sort_word":"F"},{"id":"sort_word:SD","name":"水电费电","extend":"SDFD","sort_word":"S"}],"product_type":[{"id":"sort_word:A;package_type:4","name":"地方","extend":"ROCKET","sort_word":"D"},{"id":"sort_word:C;package_type:123cc","name":"驾驭","extend":"","sort_word":"C"},{"id":"sort_word:C;package_type:123cc","name":"嘉宾","extend":"","sort_word":"C"},{"id":"sort_word:F;package_type:4","name":"测试","extend":"DFDS","sort_word":"D"}],"business_addr":[{"id":"p_id:北京市;areas_msg:无;longitude:百万;latitude:百万","code":"S","name":"三","extend":"S","sort_word":"S"},{"id":"p_id:123l;areas_msg:啥费电;longitude:沙发沙发沙发;latitude:沙发沙发沙发沙发","code":"S","name":"四","extend":"S","sort_word":"S"},{"id":"p_id:测试省;areas_msg:产品;longitude:看上去;latitude:产品","code":"C","name":"产","extend":"C","sort_word":"C"},{"id":"p_id:啥丰富的;areas_msg:犯得上;longitude:次;latitude:刚刚","code":"T","name":"通","extend":"T","sort_word":"T"}]}
	 */
	
	public ClientBasicConfigInfo retval;
	
	
	
	public ClientBasicConfigInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ClientBasicConfigInfo retval) {
		this.retval = retval;
	}
	
	
}
