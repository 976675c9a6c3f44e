/*
 * Holds a purchase request before confirmation as plain strings: product and CAS text, a main
 * quantity and a smallest-unit quantity each with a unit and a standard, a purchase type, purity,
 * time, remarks and location. Each unit, standard and purchase type is kept twice, as a display
 * name and as a value, and the separate setters never keep the two halves in step. No field is
 * parsed or checked, so empty, null or malformed text is kept as given and must be validated by
 * the caller. Every field is a String, so the whole object serializes without extra work.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * 发布采购确认界面的实体类
 */
public class ReleasePurchaseDraftInfo implements Serializable {

    // 化工产品名称
    private String productName;
    // CAS号
    private String casName;
    // 采购数量
    private String purchase;
    // 单位
    private String unitStrValue;
    // 货物标准
    private String standardStrValue;
    // 最小单位采购数量
    private String purchaseCount;
    // 最小单位
    private String unitCountStrValue;
    // 最小单位的货物标准
    private String standardCountStrValue;
    // 期望采购时间
    private String purchaseTime;
    // 纯度
    private String purity;
    // 其他说明
    private String othersDesc;
    // 地址
    private String address;
    // 选择的省份
    private String mCurrentProviceName;
    // 选择的城市
    private String mCurrentCityName;

    // 其他门户--详细地址
    private String addressDetail;
    // 单位
    private String unitStrName;
    // 货物标准
    private String standardStrName;
    // 最小单位
    private String unitCountStrName;
    // 最小单位的货物标准
    private String standardCountStrName;

    // 采购类型value
    private String purchaseTypeValue;
    // 采购类型name
    private String purchaseTypeName;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCasName() {
        return casName;
    }

    public void setCasName(String casName) {
        this.casName = casName;
    }

    /**
     * This is the main quantity as raw text. It goes with unitStrValue and unitStrName, and with
     * standardStrValue and standardStrName.
     */
    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    /**
     * This returns the value half of the main unit. The display half comes from getUnitStrName,
     * and the two are set separately.
     */
    public String getUnitStrValue() {
        return unitStrValue;
    }

    public void setUnitStrValue(String unitStrValue) {
        this.unitStrValue = unitStrValue;
    }

    public String getStandardStrValue() {
        return standardStrValue;
    }

    public void setStandardStrValue(String standardStrValue) {
        this.standardStrValue = standardStrValue;
    }

    /**
     * This second quantity goes with the Count-named unit and standard fields. The class does not
     * relate it to getPurchase, so the two amounts can disagree.
     */
    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getUnitCountStrValue() {
        return unitCountStrValue;
    }

    public void setUnitCountStrValue(String unitCountStrValue) {
        this.unitCountStrValue = unitCountStrValue;
    }

    public String getStandardCountStrValue() {
        return standardCountStrValue;
    }

    public void setStandardCountStrValue(String standardCountStrValue) {
        this.standardCountStrValue = standardCountStrValue;
    }

    /**
     * This is kept as text with no date format enforced, so parsing it and handling an empty value
     * are up to the reader.
     */
    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getOthersDesc() {
        return othersDesc;
    }

    public void setOthersDesc(String othersDesc) {
        this.othersDesc = othersDesc;
    }

    /**
     * This field is separate from the province, city and addressDetail fields. Nothing here builds
     * one from the others, so each must be set on its own.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }

    public void setmCurrentProviceName(String mCurrentProviceName) {
        this.mCurrentProviceName = mCurrentProviceName;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public void setmCurrentCityName(String mCurrentCityName) {
        this.mCurrentCityName = mCurrentCityName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Kept as free text, for example "99%" or "99", and never parsed here.
     */
    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getUnitStrName() {
        return unitStrName;
    }

    public void setUnitStrName(String unitStrName) {
        this.unitStrName = unitStrName;
    }

    public String getStandardStrName() {
        return standardStrName;
    }

    public void setStandardStrName(String standardStrName) {
        this.standardStrName = standardStrName;
    }

    public String getUnitCountStrName() {
        return unitCountStrName;
    }

    public void setUnitCountStrName(String unitCountStrName) {
        this.unitCountStrName = unitCountStrName;
    }

    public String getStandardCountStrName() {
        return standardCountStrName;
    }

    public void setStandardCountStrName(String standardCountStrName) {
        this.standardCountStrName = standardCountStrName;
    }

    /**
     * The purchase type is another name and value pair. Setting only one half leaves the other
     * null or stale.
     */
    public String getPurchaseTypeName() {
        return purchaseTypeName;
    }

    public void setPurchaseTypeName(String purchaseTypeName) {
        this.purchaseTypeName = purchaseTypeName;
    }

    public String getPurchaseTypeValue() {
        return purchaseTypeValue;
    }

    public void setPurchaseTypeValue(String purchaseTypeValue) {
        this.purchaseTypeValue = purchaseTypeValue;
    }
}
