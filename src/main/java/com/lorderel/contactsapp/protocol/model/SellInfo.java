/*
 * Pairs a goods name and library id with a sold quantity and a stock quantity, all as Strings
 * behind plain accessors. Unlike the by-area and by-warehouse types, it does not implement
 * Serializable.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * @function  客户销售品规信息 .
 *  销售品规详细名, 销售品规ID, 地区库存量.
 */

public class SellInfo {

	/**
	 * 销售品规详细名, 
	 */
    private String goodsName;
	
	/**
	 * 销售ID
	 */
    private String goodsLibId;
	
	/**
	 * 销售量
	 */
    private String salesQuantityByTon;
	
	/**
	 * 地区库存量
	 */
    private String capacityQuantityByTon;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsLibId() {
		return goodsLibId;
	}

	public void setGoodsLibId(String goodsLibId) {
		this.goodsLibId = goodsLibId;
	}

	/**
	 * The sold and stock quantities are separate fields with no link enforced between them, and
	 * nothing here checks that either one is numeric.
	 */
	public String getSalesQuantityByTon() {
		return salesQuantityByTon;
	}

	public void setSalesQuantityByTon(String salesQuantityByTon) {
		this.salesQuantityByTon = salesQuantityByTon;
	}

	public String getCapacityQuantityByTon() {
		return capacityQuantityByTon;
	}

	public void setCapacityQuantityByTon(String capacityQuantityByTon) {
		this.capacityQuantityByTon = capacityQuantityByTon;
	}
    
    
}
