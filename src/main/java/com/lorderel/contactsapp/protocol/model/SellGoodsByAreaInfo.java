/*
 * Describes stock for one client region: a region id and display name, the region's stock amount
 * and a total, all kept as Strings behind plain accessors. It implements Serializable and every
 * field is a String, so the whole object can go through Java serialization.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * @function 客户销售品规信息<<按区域>>
 */

public class SellGoodsByAreaInfo implements Serializable {
	


	/**
	 * 客户地区ID
	 */
	private String warehouseProvince;

	/**
	 * 客户地区名
	 */
	private String warehouseProvinceStr;
	/**
	 *  地区库存量(吨)
	 */
	private String storeNum;
	/**
	 * 地区库存共计(吨)
	 */
    private String capacityQuantityByTon;
    
    public String getWarehouseProvince() {
        return warehouseProvince;
    }

    public void setWarehouseProvince(String warehouseProvince) {
        this.warehouseProvince = warehouseProvince;
    }
    
    public String getWarehouseProvinceStr() {
        return warehouseProvinceStr;
    }

    public void setWarehouseProvinceStr(String warehouseProvinceStr) {
        this.warehouseProvinceStr = warehouseProvinceStr;
    }

    /**
     * Quantities come back as the stored text, so arithmetic on them needs parsing by the caller,
     * and a null or non-numeric value only surfaces at that point.
     */
    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getCapacityQuantityByTon() {
        return capacityQuantityByTon;
    }

    public void setCapacityQuantityByTon(String capacityQuantityByTon) {
        this.capacityQuantityByTon = capacityQuantityByTon;
    }


}
