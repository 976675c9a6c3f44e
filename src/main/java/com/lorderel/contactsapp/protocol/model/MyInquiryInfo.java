/*
 * Holds one inquiry record for serialization: quantities, name, code, CAS text, purity, remarks,
 * ids, counts, location, timestamps and status, all as Strings. Most fields have setters, so the
 * object can be filled in field by field. goods_id and unread_count can only be read, while
 * several other fields can only be written.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyInquiryInfo implements Serializable {
    private String buy_count;
    private String buy_unit;
    private String name;
    private String code;
    private String cas;
    private String buy_package;
    private String purity;
    /**
     * state_text and all_quote_count are public fields without accessors, so any code can read or
     * overwrite them directly; both are null until assigned.
     */
    public String state_text;
    public String all_quote_count;
    private String remarks;
    private String goods_id;
    /**
     * unread_count is text, so treating it as a number, for example checking whether "3" is above
     * zero, needs parsing first, and null means unset.
     */
    private String unread_count;
    /**
     * Field names are part of the default serialization shape; with no serialVersionUID declared,
     * renaming this or any other field stops older serialized instances from reading back.
     */
    private String inquiryCode;
    private String collect_count;
    private String id;
    private String uid;
    private String city;
    private String created_at;
    private String info;
    private String province;
    private String status;
    private String offer_count;

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public void setBuy_package(String buy_package) {
        this.buy_package = buy_package;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }

    /**
     * collect_count, uid, city, created_at, info, province, status and offer_count have setters
     * but no getters, so values written through them cannot be read back through this class.
     */
    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOffer_count(String offer_count) {
        this.offer_count = offer_count;
    }
}
