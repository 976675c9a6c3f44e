/*
 * Wraps ClinetConfigInfo, three groups named cert, market and dmg. Every key in them maps to a
 * list of strings even where the sample holds one value, so a single value is element 0 after an
 * emptiness check.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ClinetConfigInfo;

public class GetClientConfig extends BaseResponse {
	
	/**
	 * retval : {"cert":{"pqRolemodel":["三"],"pqManager":["测试"],"pqVerifier":["收费"],"pqPropellingMan":["dsds"],"pqPropellingCategory":["开发"],"pqManagerType":["是"]},"market":{"marketOrgName":["sad"],"marketPm":["dsa"]},"dmg":{"dmgPrincipal":["测试数据4"],"dmgPrincipalType":["测试数据5"]}}
	 */
	
	public ClinetConfigInfo retval;
	
	
	
	public ClinetConfigInfo getRetval() {
		return retval;
	}
	
	public void setRetval(ClinetConfigInfo retval) {
		this.retval = retval;
	}
	
	
}
