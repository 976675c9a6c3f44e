/*
 * Describes one sold goods specification for a client, with its own id, the goods library id, the
 * quantity sold, the spec kind, province and city names, and the client's id and name. Every field
 * is a String with a plain getter and setter, and the class implements Serializable.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**  
 * @function  客户<<销售品规>>信息
 */

public class SellGoodsByWarehouseInfo implements Serializable {


	
	/**
	 * 客户<<销售品规>>ID
	 */
	private String id;
	/**
	 *销售品规库ID
	 */
	private String goodsLibId;


	/**
	 * 销售量(吨)
	 */
    private String salesQuantityByTon;
 
	/**
	 * 品规类型
	 */
    private String specKind;
 
	/**
	 * 所在地区(省)
	 */
    private String warehouseProvinceStr;
    /**
	 * 所在城市(市)
	 */
    private String warehouseCityStr;

    /**
	 * 客户ID
	 */
    private String clientId;

    /**
	 * 客户名
	 */
    private String clientName;   

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	} 
	
	/**
	 * goodsLibId is a separate key from id, and nothing here ties them together, so several
	 * records can carry the same goodsLibId.
	 */
	public String getGoodsLibId() {
		return goodsLibId;
	}

	public void setGoodsLibId(String goodsLibId) {
		this.goodsLibId = goodsLibId;
	}
	
	/**
	 * The quantity stays as text, so callers must parse it before summing or comparing; compared
	 * as strings, "10" sorts before "9".
	 */
	public String getSalesQuantityByTon() {
		return salesQuantityByTon;
	}

	public void setSalesQuantityByTon(String salesQuantityByTon) {
		this.salesQuantityByTon = salesQuantityByTon;
	}

	public String getSpecKind() {
		return specKind;
	}

	public void setSpecKind(String specKind) {
		this.specKind = specKind;
	}

	/**
	 * Province and city are kept only as names here, while SellGoodsByAreaInfo keeps both a region
	 * id and its name.
	 */
	public String getWarehouseProvinceStr() {
		return warehouseProvinceStr;
	}

	public void setWarehouseProvinceStr(String warehouseProvinceStr) {
		this.warehouseProvinceStr = warehouseProvinceStr;
	}

	public String getWarehouseCityStr() {
		return warehouseCityStr;
	}

	public void setWarehouseCityStr(String warehouseCityStr) {
		this.warehouseCityStr = warehouseCityStr;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	
	
}
