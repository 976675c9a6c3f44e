/*
 * Holds a list of SalesmanSearchInfo entries behind a getter and setter that store and return the
 * same list reference.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class SalesmanInfo {
	
	List<SalesmanSearchInfo> data;

	public List<SalesmanSearchInfo> getData() {
		return data;
	}

	public void setData(List<SalesmanSearchInfo> data) {
		this.data = data;
	}
}
