/*
 * Wraps one Baidu map PoiInfo in a public field, with no Event base class.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.baidu.mapapi.search.core.PoiInfo;

public class AddressLocationEvent {
	public PoiInfo poiInfo;
	public AddressLocationEvent(PoiInfo poiInfo){
		this.poiInfo = poiInfo;
	}

}
