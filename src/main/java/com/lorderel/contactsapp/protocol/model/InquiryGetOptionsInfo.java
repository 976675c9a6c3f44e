/*
 * Holds the option lists for an inquiry form, one ArrayList of InquiryOptionsInfo entries per
 * category: units, validity periods, purchase types, delivery requirements and types, product
 * grades, purchase intents, currencies, enterprise types, transport modes and currency names. Each
 * getter returns the stored list itself, not a copy, so a caller that adds or removes entries
 * changes what every later caller of that getter sees. Each setter replaces the reference without
 * any check. Every list is null until its setter runs, so callers must handle null before
 * iterating. Writing an instance through Java serialization also writes every element of every
 * non-null list, which succeeds only if InquiryOptionsInfo is serializable too.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to read
 * back.
 */
public class InquiryGetOptionsInfo implements Serializable {
    //量词
    private ArrayList<InquiryOptionsInfo> number_unit;
    //有效期
    private ArrayList<InquiryOptionsInfo> effective_time_type;
    //采购类型
    private ArrayList<InquiryOptionsInfo> purchase_type;
    //交货要求
    private ArrayList<InquiryOptionsInfo> delivery_require;
    //产品等级
    private ArrayList<InquiryOptionsInfo> product_level;
    //采购意向
    private ArrayList<InquiryOptionsInfo> purchase_intent;
    // 交货类型
    private ArrayList<InquiryOptionsInfo> delivery_type;
    //货币
    private ArrayList<InquiryOptionsInfo> currency;
    //企业类型
    private ArrayList<InquiryOptionsInfo> enterprise_type;
    //采购运输方式
    private ArrayList<InquiryOptionsInfo> purchase_transport_mode;
    //货币名称
    private ArrayList<InquiryOptionsInfo> currency_name;

    /**
     * Returns the live list, so for example getNumber_unit().clear() also empties the list held
     * here.
     */
    public ArrayList<InquiryOptionsInfo> getNumber_unit() {
        return number_unit;
    }

    public void setNumber_unit(ArrayList<InquiryOptionsInfo> number_unit) {
        this.number_unit = number_unit;
    }

    public ArrayList<InquiryOptionsInfo> getEffective_time_type() {
        return effective_time_type;
    }

    public void setEffective_time_type(ArrayList<InquiryOptionsInfo> effective_time_type) {
        this.effective_time_type = effective_time_type;
    }

    public ArrayList<InquiryOptionsInfo> getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(ArrayList<InquiryOptionsInfo> purchase_type) {
        this.purchase_type = purchase_type;
    }

    public ArrayList<InquiryOptionsInfo> getDelivery_require() {
        return delivery_require;
    }

    public void setDelivery_require(ArrayList<InquiryOptionsInfo> delivery_require) {
        this.delivery_require = delivery_require;
    }

    public ArrayList<InquiryOptionsInfo> getProduct_level() {
        return product_level;
    }

    public void setProduct_level(ArrayList<InquiryOptionsInfo> product_level) {
        this.product_level = product_level;
    }

    public ArrayList<InquiryOptionsInfo> getPurchase_intent() {
        return purchase_intent;
    }

    public void setPurchase_intent(ArrayList<InquiryOptionsInfo> purchase_intent) {
        this.purchase_intent = purchase_intent;
    }

    public ArrayList<InquiryOptionsInfo> getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(ArrayList<InquiryOptionsInfo> delivery_type) {
        this.delivery_type = delivery_type;
    }

    public ArrayList<InquiryOptionsInfo> getCurrency() {
        return currency;
    }

    public void setCurrency(ArrayList<InquiryOptionsInfo> currency) {
        this.currency = currency;
    }

    public ArrayList<InquiryOptionsInfo> getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(ArrayList<InquiryOptionsInfo> enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public ArrayList<InquiryOptionsInfo> getPurchase_transport_mode() {
        return purchase_transport_mode;
    }

    public void setPurchase_transport_mode(ArrayList<InquiryOptionsInfo> purchase_transport_mode) {
        this.purchase_transport_mode = purchase_transport_mode;
    }

    public ArrayList<InquiryOptionsInfo> getCurrency_name() {
        return currency_name;
    }

    /**
     * Passing null is accepted and puts the currency name list back to its initial unset state.
     */
    public void setCurrency_name(ArrayList<InquiryOptionsInfo> currency_name) {
        this.currency_name = currency_name;
    }
}
