/*
 * Serializable form for one inquiry: product name, CAS number, casing with its unit, purity, brand
 * and packaging requirements, a goods-number requirement and a remark, plus six fields each kept
 * as a Value and Str pair. Every field is a String, and every accessor stores or returns it
 * unchanged, so nothing is parsed, validated or defaulted here. The two halves of each pair have
 * separate setters, so a caller that changes one must also change the other to keep them matching.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * With the warning suppressed and no serialVersionUID declared, the runtime computes the id from
 * the class shape, so any field change makes earlier serialized instances unreadable.
 */
@SuppressWarnings("serial")
public class InquiryBasicInfo implements Serializable {
    private String productName;
    private String casNum;
    private String casing;
    /**
     * casingUnit is kept apart from casing with no link between them, so the caller must set the
     * amount and its unit together.
     */
    private String casingUnit;
    private String purity;
    private String brandRequire;
    private String packagingRequire;

    /**
     * The Value and Str halves of each pair are independent fields; for example
     * setDeliverGoodsWayValue leaves deliverGoodsWayStr holding its old text or null.
     */
    private String deliverGoodsWayValue;
    private String deliverGoodsWayStr;
    private String buyIntentionValue;
    private String buyIntentionStr;
    /**
     * goodsNumRequire is a String like the rest, so a numeric entry here is not checked or
     * converted.
     */
    private String goodsNumRequire;
    private String remark;

    /**
     * These pairs follow the same Value and Str pattern. Their accessors are spread through the
     * class out of field order, so look up each accessor by name when adding or changing a pair.
     */
    private String buyTypeValue;
    private String buyTypeStr;
    private String inquiryDeadlineValue;
    private String inquiryDeadlineStr;
    private String deliveryTimeRequireValue;
    private String deliveryTimeRequireStr;
    private String levelRequireValue;
    private String levelRequireStr;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCasing() {
        return casing;
    }

    public void setCasing(String casing) {
        this.casing = casing;
    }

    public String getCasingUnit() {
        return casingUnit;
    }

    public void setCasingUnit(String casingUnit) {
        this.casingUnit = casingUnit;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getBrandRequire() {
        return brandRequire;
    }

    public void setBrandRequire(String brandRequire) {
        this.brandRequire = brandRequire;
    }

    public String getPackagingRequire() {
        return packagingRequire;
    }

    public void setPackagingRequire(String packagingRequire) {
        this.packagingRequire = packagingRequire;
    }

    /**
     * The deadline uses no date or time type; both halves are plain strings, and any ordering or
     * comparison needs the caller to parse them.
     */
    public String getInquiryDeadlineValue() {
        return inquiryDeadlineValue;
    }

    public void setInquiryDeadlineValue(String inquiryDeadlineValue) {
        this.inquiryDeadlineValue = inquiryDeadlineValue;
    }

    public String getInquiryDeadlineStr() {
        return inquiryDeadlineStr;
    }

    public void setInquiryDeadlineStr(String inquiryDeadlineStr) {
        this.inquiryDeadlineStr = inquiryDeadlineStr;
    }

    public String getBuyTypeStr() {
        return buyTypeStr;
    }

    public void setBuyTypeStr(String buyTypeStr) {
        this.buyTypeStr = buyTypeStr;
    }

    public String getDeliveryTimeRequireValue() {
        return deliveryTimeRequireValue;
    }

    public void setDeliveryTimeRequireValue(String deliveryTimeRequireValue) {
        this.deliveryTimeRequireValue = deliveryTimeRequireValue;
    }

    public String getBuyTypeValue() {
        return buyTypeValue;
    }

    public void setBuyTypeValue(String buyTypeValue) {
        this.buyTypeValue = buyTypeValue;
    }

    public String getDeliveryTimeRequireStr() {
        return deliveryTimeRequireStr;
    }

    public void setDeliveryTimeRequireStr(String deliveryTimeRequireStr) {
        this.deliveryTimeRequireStr = deliveryTimeRequireStr;
    }

    public String getLevelRequireValue() {
        return levelRequireValue;
    }

    public void setLevelRequireValue(String levelRequireValue) {
        this.levelRequireValue = levelRequireValue;
    }

    public String getLevelRequireStr() {
        return levelRequireStr;
    }

    public void setLevelRequireStr(String levelRequireStr) {
        this.levelRequireStr = levelRequireStr;
    }

    public String getDeliverGoodsWayValue() {
        return deliverGoodsWayValue;
    }

    public void setDeliverGoodsWayValue(String deliverGoodsWayValue) {
        this.deliverGoodsWayValue = deliverGoodsWayValue;
    }

    public String getDeliverGoodsWayStr() {
        return deliverGoodsWayStr;
    }

    public void setDeliverGoodsWayStr(String deliverGoodsWayStr) {
        this.deliverGoodsWayStr = deliverGoodsWayStr;
    }

    public String getBuyIntentionValue() {
        return buyIntentionValue;
    }

    public void setBuyIntentionValue(String buyIntentionValue) {
        this.buyIntentionValue = buyIntentionValue;
    }

    public String getBuyIntentionStr() {
        return buyIntentionStr;
    }

    public void setBuyIntentionStr(String buyIntentionStr) {
        this.buyIntentionStr = buyIntentionStr;
    }

    public String getGoodsNumRequire() {
        return goodsNumRequire;
    }

    public void setGoodsNumRequire(String goodsNumRequire) {
        this.goodsNumRequire = goodsNumRequire;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The casNum accessors come last although the field is declared second; only their position
     * differs.
     */
    public String getCasNum() {
        return casNum;
    }

    public void setCasNum(String casNum) {
        this.casNum = casNum;
    }
}
