/*
 * Describes one goods line on a logistics record: ids that tie it to a shipping order, an order, a
 * contract, a warehouse, a store and a goods entry, plus the name, purity and spec, four
 * quantities, a status and three timestamps. All values are strings with pass-through accessors,
 * so quantities are never summed or compared here and timestamps are never parsed; callers do that
 * work. No field depends on another, so the setters can be called in any order.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the fields and
 * methods. Changing any of them stops instances serialized earlier from reading back.
 */
public class LogisticsDetailGoodsInfo implements Serializable {

    /**
     * Identifiers are strings, so an id that arrives as text keeps any leading zeros, and
     * comparisons must use equals rather than ==.
     */
    private String id;
    private String shippingOrderId;
    private String orderId;
    private String contractSn;
    private String pmsId;
    private String warehouseId;
    private String goodsItemId;
    private String storeId;
    private String goodsId;
    private String goodsPriceId;
    private String goodsName;
    private String goodsPurity;
    private String goodsSpec;
    /**
     * The quantities are strings, so parse them before comparing contracted, shipped, received or
     * output amounts, and expect null for any that were never set. For example, "10" sorts before
     * "9.5" as text but after it as a number.
     */
    private String goodsContractQuantity;
    private String goodsShppingQuantity;
    private String goodsReceivedQuantity;
    private String goodsOutputQuantity;
    /**
     * Status is stored as given; no set of allowed values is enforced.
     */
    private String status;
    /**
     * Times are held as strings and nothing here sets them automatically, so createdTime and
     * updatedTime stay null unless a caller or deserializer fills them.
     */
    private String updatedTime;
    private String createdTime;
    private String actualTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShippingOrderId() {
        return shippingOrderId;
    }

    public void setShippingOrderId(String shippingOrderId) {
        this.shippingOrderId = shippingOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getPmsId() {
        return pmsId;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPriceId() {
        return goodsPriceId;
    }

    public void setGoodsPriceId(String goodsPriceId) {
        this.goodsPriceId = goodsPriceId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPurity() {
        return goodsPurity;
    }

    public void setGoodsPurity(String goodsPurity) {
        this.goodsPurity = goodsPurity;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsContractQuantity() {
        return goodsContractQuantity;
    }

    public void setGoodsContractQuantity(String goodsContractQuantity) {
        this.goodsContractQuantity = goodsContractQuantity;
    }

    public String getGoodsShppingQuantity() {
        return goodsShppingQuantity;
    }

    public void setGoodsShppingQuantity(String goodsShppingQuantity) {
        this.goodsShppingQuantity = goodsShppingQuantity;
    }

    public String getGoodsReceivedQuantity() {
        return goodsReceivedQuantity;
    }

    public void setGoodsReceivedQuantity(String goodsReceivedQuantity) {
        this.goodsReceivedQuantity = goodsReceivedQuantity;
    }

    public String getGoodsOutputQuantity() {
        return goodsOutputQuantity;
    }

    public void setGoodsOutputQuantity(String goodsOutputQuantity) {
        this.goodsOutputQuantity = goodsOutputQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

}
