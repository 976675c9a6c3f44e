/*
 * Holds a quote before confirmation as plain strings: product and CAS text, a flag for an existing
 * supply item, the main and smallest-unit quantity, unit and standard, a supply period, notes, the
 * quoted price, purity and brand. Units and standards come as name and value pairs, and each half
 * has its own setter, so setting one half leaves the other unchanged. Nothing is parsed or
 * checked, so empty or non-numeric entries stay as given for the caller to validate.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * 发布报价确认界面的实体类
 */
public class ReleaseQuoteDraftInfo implements Serializable {

    // 化工产品名称
    private String productName;
    // 是否是已存在的供应商商品
    private String supplyGoods;
    // 产品CAS号
    private String casName;
    // 单位
    private String unitStrName;
    /**
     * This is the value half of the unit pair, stored independently of unitStrName.
     */
    private String unitStrValue;
    // 货物标准
    private String standardStrName;
    /**
     * This is the value half of the standard pair, stored independently of standardStrName.
     */
    private String standardStrValue;
    // 最小单位供货数量
    private String supplyGoodsCount;
    // 最小单位
    private String unitCountStrName;
    /**
     * This is the value half of the smallest-unit pair, stored independently of unitCountStrName.
     */
    private String unitCountStrValue;
    // 最小单位的货物标准
    private String standardCountStrName;
    /**
     * This is the value half of the smallest-unit standard pair, stored independently of
     * standardCountStrName.
     */
    private String standardCountStrValue;
    // 供货周期
    private String supplyGoodsPeriod;
    // 说明
    private String explain;
    // 报价
    private String myQuote;
    // 纯度
    private String supplyGoodsPurity;
    // 商标品牌
    private String trademark;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The flag is a String, not a boolean, so callers must compare the exact text with equals. No
     * format is fixed here.
     */
    public String getSupplyGoods() {
        return supplyGoods;
    }

    public void setSupplyGoods(String supplyGoods) {
        this.supplyGoods = supplyGoods;
    }

    public String getCasName() {
        return casName;
    }

    public void setCasName(String casName) {
        this.casName = casName;
    }

    public String getUnitStrName() {
        return unitStrName;
    }

    public void setUnitStrName(String unitStrName) {
        this.unitStrName = unitStrName;
    }

    public String getUnitStrValue() {
        return unitStrValue;
    }

    public void setUnitStrValue(String unitStrValue) {
        this.unitStrValue = unitStrValue;
    }

    public String getStandardStrName() {
        return standardStrName;
    }

    public void setStandardStrName(String standardStrName) {
        this.standardStrName = standardStrName;
    }

    public String getStandardStrValue() {
        return standardStrValue;
    }

    public void setStandardStrValue(String standardStrValue) {
        this.standardStrValue = standardStrValue;
    }

    /**
     * This is the smallest-unit quantity as raw text. It goes with the Count-named unit and
     * standard fields.
     */
    public String getSupplyGoodsCount() {
        return supplyGoodsCount;
    }

    public void setSupplyGoodsCount(String supplyGoodsCount) {
        this.supplyGoodsCount = supplyGoodsCount;
    }

    public String getUnitCountStrName() {
        return unitCountStrName;
    }

    public void setUnitCountStrName(String unitCountStrName) {
        this.unitCountStrName = unitCountStrName;
    }

    public String getUnitCountStrValue() {
        return unitCountStrValue;
    }

    public void setUnitCountStrValue(String unitCountStrValue) {
        this.unitCountStrValue = unitCountStrValue;
    }

    public String getStandardCountStrName() {
        return standardCountStrName;
    }

    public void setStandardCountStrName(String standardCountStrName) {
        this.standardCountStrName = standardCountStrName;
    }

    public String getStandardCountStrValue() {
        return standardCountStrValue;
    }

    public void setStandardCountStrValue(String standardCountStrValue) {
        this.standardCountStrValue = standardCountStrValue;
    }

    public String getSupplyGoodsPeriod() {
        return supplyGoodsPeriod;
    }

    public void setSupplyGoodsPeriod(String supplyGoodsPeriod) {
        this.supplyGoodsPeriod = supplyGoodsPeriod;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSupplyGoodsPurity() {
        return supplyGoodsPurity;
    }

    public void setSupplyGoodsPurity(String supplyGoodsPurity) {
        this.supplyGoodsPurity = supplyGoodsPurity;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    /**
     * The quoted price is kept as text, so any arithmetic must parse it first and handle empty or
     * non-numeric input.
     */
    public String getMyQuote() {
        return myQuote;
    }

    public void setMyQuote(String myQuote) {
        this.myQuote = myQuote;
    }
}
