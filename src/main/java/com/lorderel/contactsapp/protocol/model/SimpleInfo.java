/*
 * Holds two client counts, the number of contacts and the number of main purchased goods, as
 * Strings with plain accessors. An unset count reads as null, not zero.
 */
package com.lorderel.contactsapp.protocol.model;

public class SimpleInfo {
	
	private String clientContactCount;
	private String clientMainBuyGoodsCount;

	
	public String getClientContactCount() {
		return clientContactCount;
	}
	public void setClientContactCount(String clientContactCount) {
		this.clientContactCount = clientContactCount;
	}
	public String getClientMainBuyGoodsCount() {
		return clientMainBuyGoodsCount;
	}
	public void setClientMainBuyGoodsCount(String clientMainBuyGoodsCount) {
		this.clientMainBuyGoodsCount = clientMainBuyGoodsCount;
	}
}
