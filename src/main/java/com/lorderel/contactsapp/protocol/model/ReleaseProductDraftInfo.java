/*
 * Collects the form values for a product listing before it is confirmed: text fields, a list of
 * image paths, the chosen province and city, and several name and value pairs for classification,
 * standard, price unit and unit. Every field is read and written through its own getter and setter
 * with no validation, so empty, null or non-numeric text passes through unchanged. Implementing
 * Serializable lets the whole draft be written out as one object. That works because every field
 * is a String or an ArrayList of String, and both are serializable.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发布产品确认界面的实体类
 */
public class ReleaseProductDraftInfo implements Serializable {

    // 化工产品名称
    private String productName;
    // CAS号
    private String casNums;
    // 纯度
    private String producePurity;
    // 货物标准
    private String produceStandard;
    // 商标品牌
    private String trademark;
    // 价格
    private String price;
    // 描述
    private String desc;
    // 图片列表
    private ArrayList<String> listImagePath = new ArrayList<String>();
    // 选择的省份
    private String mCurrentProviceName;
    // 选择的城市
    private String mCurrentCityName;

    /**
     * The accessors getDatailAddress and setDatailAddress follow this field name as written, so
     * renaming the field means renaming both accessors and every caller.
     */
    private String datailAddress;  //详细地址

    // 单位
    private String classify;

    // is_add/供货商权限的值, 1为已经是该供货商的联系人, 2为非该供货商联系人
    private String is_add;

    /**
     * Each Name field holds the text to show and each Value field holds the matching code. No
     * setter ties a pair together, so code that sets one half must set the other, or the two will
     * disagree.
     */
    private String classifyName;  // "分类名称", -- 例如: 单位
    private String classifyValue;  // 分类value,  例如: 1,2,3

    /**
     * This pair is stored independently of classifyName and classifyValue, and nothing here checks
     * that the child value belongs to the chosen parent.
     */
    private String classifyChildName;  // 子分类名称, 例如: 库存单位
    private String classifyChildValue;  // 子分类value , 例如: 1,2,3

    /**
     * This pair is kept apart from produceStandard, and the class never copies one into the other,
     * so the two can hold different standards.
     */
    private String standardStrName;  // 货物标准名称(标准) 例如:   "国标"(value:1) , "出口标准"(value:2)
    private String standardStrValue;  // 货物标准值   1:国标,2:出口标准,3:药典标准,4:USP标准,5:BP标准,6:EP标准, 7:欧盟标准


    /**
     * This pair goes with price, which is also plain text, so nothing here checks that the unit
     * and the amount fit together.
     */
    private String priceUnitName;  // 价格单位名称(如元/kg,元/包装)
    private String priceUnitValue;  // 价格单位值

    /**
     * This pair is separate from the classify field, and each must be set on its own.
     */
    private String unitStrName;  // 单位名称(如萬升/個,公噸/袋)
    private String unitStrValue;  // 单位值

    /**
     * Stored as free text, with no range or format check.
     */
    private String level;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCasNums() {
        return casNums;
    }

    public void setCasNums(String casNums) {
        this.casNums = casNums;
    }

    public String getProducePurity() {
        return producePurity;
    }

    public void setProducePurity(String producePurity) {
        this.producePurity = producePurity;
    }

    public String getProduceStandard() {
        return produceStandard;
    }

    public void setProduceStandard(String produceStandard) {
        this.produceStandard = produceStandard;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    /**
     * The price is the entered text, for example "12.50". Any arithmetic needs the caller to parse
     * it, and parsing fails on an empty or non-numeric value.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the internal list itself, so adding or removing paths through the result changes
     * this draft directly. It is non-null unless setListImagePath was given null.
     */
    public ArrayList<String> getListImagePath() {
        return listImagePath;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here. Passing null
     * makes getListImagePath return null instead of the initial empty list.
     */
    public void setListImagePath(ArrayList<String> listImagePath) {
        this.listImagePath = listImagePath;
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

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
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

    /**
     * Because the value is a String, compare it with equals against "1" or "2", not with ==.
     */
    public String getIs_add() {
        return is_add;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public String getClassifyChildName() {
        return classifyChildName;
    }

    public void setClassifyChildName(String classifyChildName) {
        this.classifyChildName = classifyChildName;
    }

    public String getClassifyChildValue() {
        return classifyChildValue;
    }

    public void setClassifyChildValue(String classifyChildValue) {
        this.classifyChildValue = classifyChildValue;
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

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getPriceUnitValue() {
        return priceUnitValue;
    }

    public void setPriceUnitValue(String priceUnitValue) {
        this.priceUnitValue = priceUnitValue;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDatailAddress() {
        return datailAddress;
    }

    public void setDatailAddress(String datailAddress) {
        this.datailAddress = datailAddress;
    }
}
