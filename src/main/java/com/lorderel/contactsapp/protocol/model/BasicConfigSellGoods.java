/*
 * Gson holder for three option lists. Districts arrive as IdName entries, while capacity and sales
 * quantity choices arrive as IdValue entries, so the two kinds are not interchangeable. Field
 * names must match the JSON keys, including the Lists suffix, for Gson to fill them.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class BasicConfigSellGoods {
    /**
     * 地区
     */
    public List<IdName> districtOptLists;

    /**
     * 产能数量
     */
    public List<IdValue> capacityQuantitySelectLists;

    /**
     * 销售数量
     */
    public List<IdValue> salesQuantitySelectLists;

    public List<IdName> getDistrictOptLists() {
        return districtOptLists;
    }

    public void setDistrictOptLists(List<IdName> districtOptLists) {
        this.districtOptLists = districtOptLists;
    }

    public List<IdValue> getSalesQuantitySelectLists() {
        return salesQuantitySelectLists;
    }

    public void setSalesQuantitySelectLists(List<IdValue> salesQuantitySelectLists) {
        this.salesQuantitySelectLists = salesQuantitySelectLists;
    }

    public List<IdValue> getCapacityQuantitySelectLists() {
        return capacityQuantitySelectLists;
    }

    public void setCapacityQuantitySelectLists(List<IdValue> capacityQuantitySelectLists) {
        this.capacityQuantitySelectLists = capacityQuantitySelectLists;
    }
}
