/*
 * Serializable record of one inquiry detail: cancel data, the people and contact tied to it,
 * product and requirement texts, customer identity, province and city with codes, a receive
 * address and a quoted price count. Every value is a String, including counts, quantities, codes
 * and times. Each accessor stores or returns its field unchanged, so no parsing or checking
 * happens here.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * dropping a field changes it and makes earlier serialized instances unreadable.
 */
public class InquiryDetailsDataInfo implements Serializable {
    /**
     * The two cancel fields and their accessors come before the rest. They are independent, so
     * setting cancel_reason leaves cancel_reason_type as it was, and the reverse.
     */
    private String cancel_reason;
    private String cancel_reason_type;

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCancel_reason_type() {
        return cancel_reason_type;
    }

    public void setCancel_reason_type(String cancel_reason_type) {
        this.cancel_reason_type = cancel_reason_type;
    }

    /**
     * 采购经理
     */
    private String purchase_user_name;

    /**
     * 业务经理
     */
    private String pc_bus_respons_name;
    /**
     * 联系人
     */
    private String pc_link_name;
    /**
     * pc_mobile is stored as text with no format check, so it may hold any string or null.
     */
    private String pc_mobile;

    /**
     * 方案编号
     */
    private String code;
    /**
     * 状态文案
     */
    private String state;
    /**
     * 发布时间
     */
    private String creation_time;
    /**
     * Cas号
     */
    private String cas;
    /**
     * 商品名称
     */
    private String product_name;
    /**
     * 需求数量
     */
    private String number;
    /**
     * 需求数量单位
     */
    private String numberUnitStr;
    /**
     * 纯度
     */
    private String purity;
    /**
     * 生效时间
     */
    private String effectiveTimeStr;
    /**
     * 采购类型：文字
     */
    private String purchase_type;
    /**
     * 包装要求
     */
    private String pack_require;
    /**
     * 交货期要求
     */
    private String delivery_require;
    /**
     * 品牌要求
     */
    private String brand_require;
    /**
     * 等级要求（MSDS、TDS、COA）等级要求的格式，以逗号分割，如（MSDS|TDS|COA）
     */
    private String product_level;
    /**
     * 交货方式：city自提，mbc代储，company送货
     */
    private String delivery_type;
    /**
     * 数量要求：文字
     */
    private String number_require;
    /**
     * 采购意向：文字
     */
    private String purchase_intent;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 客户ID
     */
    private String pc_customer_id;
    /**
     * 客户名称
     */
    private String pc_customer_name;
    /**
     * 省
     */
    private String province_name;
    /**
     * 省代码
     */
    private String province_code;
    /**
     * 市
     */
    private String city_name;
    /**
     * 市代码
     */
    private String city_code;
    /**
     * 详细地址
     */
    private String pc_receive_address;

    /**
     * quoted_price_count is a String, so code that uses it as a number must parse it and handle
     * null or non-numeric text itself.
     */
    private String quoted_price_count;

    public String getPurchase_user_name() {
        return purchase_user_name;
    }

    public void setPurchase_user_name(String purchase_user_name) {
        this.purchase_user_name = purchase_user_name;
    }

    public String getPc_bus_respons_name() {
        return pc_bus_respons_name;
    }

    public void setPc_bus_respons_name(String pc_bus_respons_name) {
        this.pc_bus_respons_name = pc_bus_respons_name;
    }

    public String getPc_link_name() {
        return pc_link_name;
    }

    public void setPc_link_name(String pc_link_name) {
        this.pc_link_name = pc_link_name;
    }

    public String getPc_mobile() {
        return pc_mobile;
    }

    public void setPc_mobile(String pc_mobile) {
        this.pc_mobile = pc_mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored state text; nothing limits it to a fixed set of values.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * creation_time comes back as the raw string; no date type or format is applied here.
     */
    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Returns the raw quantity string. Its unit lives separately in numberUnitStr, so the two
     * should be shown or compared together.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberUnitStr() {
        return numberUnitStr;
    }

    public void setNumberUnitStr(String numberUnitStr) {
        this.numberUnitStr = numberUnitStr;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getEffectiveTimeStr() {
        return effectiveTimeStr;
    }

    public void setEffectiveTimeStr(String effectiveTimeStr) {
        this.effectiveTimeStr = effectiveTimeStr;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(String purchase_type) {
        this.purchase_type = purchase_type;
    }

    public String getPack_require() {
        return pack_require;
    }

    public void setPack_require(String pack_require) {
        this.pack_require = pack_require;
    }

    public String getDelivery_require() {
        return delivery_require;
    }

    public void setDelivery_require(String delivery_require) {
        this.delivery_require = delivery_require;
    }

    public String getBrand_require() {
        return brand_require;
    }

    public void setBrand_require(String brand_require) {
        this.brand_require = brand_require;
    }

    /**
     * Returns the whole stored string; splitting it into separate levels is left to the caller.
     */
    public String getProduct_level() {
        return product_level;
    }

    public void setProduct_level(String product_level) {
        this.product_level = product_level;
    }

    /**
     * Returns the stored text as is; the setter accepts any string or null without checking it
     * against a set of values.
     */
    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getNumber_require() {
        return number_require;
    }

    public void setNumber_require(String number_require) {
        this.number_require = number_require;
    }

    public String getPurchase_intent() {
        return purchase_intent;
    }

    public void setPurchase_intent(String purchase_intent) {
        this.purchase_intent = purchase_intent;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Customer id and name are separate fields; setting the id does not look up or change the
     * name.
     */
    public String getPc_customer_id() {
        return pc_customer_id;
    }

    public void setPc_customer_id(String pc_customer_id) {
        this.pc_customer_id = pc_customer_id;
    }

    public String getPc_customer_name() {
        return pc_customer_name;
    }

    public void setPc_customer_name(String pc_customer_name) {
        this.pc_customer_name = pc_customer_name;
    }

    /**
     * Province and city each keep a name and a code in separate fields. No setter updates one from
     * the other, so a caller changing the region must set both.
     */
    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    /**
     * The address text is separate from the province and city fields and is not built from them.
     */
    public String getPc_receive_address() {
        return pc_receive_address;
    }

    public void setPc_receive_address(String pc_receive_address) {
        this.pc_receive_address = pc_receive_address;
    }

    /**
     * Returns the count as stored text.
     */
    public String getQuoted_price_count() {
        return quoted_price_count;
    }

    public void setQuoted_price_count(String quoted_price_count) {
        this.quoted_price_count = quoted_price_count;
    }
}
