/*
 * Carries the details of one inquiry price record as plain string fields: identifiers, state,
 * times, product and packing data, reference purchase and sale prices, transport and cost-bearing
 * terms, buyer contact, sale remarks and an app-operability flag. Every field is a String that
 * starts as null and changes only through its setter. Getters return the stored value unchanged,
 * with no parsing, trimming or defaulting. Numeric and date values such as number, the two price
 * fields and the time fields stay as text, so any arithmetic or comparison needs the caller to
 * parse them and to handle null or malformed input. Unlike most of the other model classes here,
 * it does not implement Serializable.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * Because the class is not Serializable, Java serialization of an object that holds an instance in
 * a non-transient field throws NotSerializableException.
 */
public class InquiryPriceDetailsDataInfo {
    // 询价编号
    private String code;
    // 询价编号
    private String inquiry_code;
    // 状态
    private String state;
    // 创建时间
    private String creation_time;
    //有效期
    private String effective_time;
    // 品牌
    private String brand;
    // 量词
    private String numberUnitStr;
    // 请购量
    private String number;
    // 纯度
    private String purity;
    // 库存参考价
    private String lorderel_purchase_price;
    // 包装
    private String packing;
    // 库存天数
    private String stockDaysStr;
    // 备注
    private String remarks;
    //采购运输方式
    private String purchase_transport_mode;
    //采购承担
    private String purchase_bear;
    //购货单位名称	购货单位名称
    private String invoice_add;
    // 购货人	购货人
    private String link_name;
    //联系电话	联系电话
    private String mobile;
    //参考售价
    private String lorderel_sale_price;
    //	销售承担
    private String sale_bear;
    //销售备注
    private String sale_remarks;
    //是否app可操作状态
    private String is_app_open;
    //最新更新时间	最新更新时间
    private String update_time;
    //询价人名称
    private String customer_name;


    /**
     * code and inquiry_code are separate fields with separate setters; setting one leaves the
     * other unchanged, so a caller that fills both must set each one.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInquiry_code() {
        return inquiry_code;
    }

    public void setInquiry_code(String inquiry_code) {
        this.inquiry_code = inquiry_code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * The quantity and its unit word live in separate fields, number and numberUnitStr, and
     * neither setter touches the other.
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

    /**
     * The reference purchase price is kept as a String, so a value such as "12.50" must be parsed
     * by the caller, and null means it was never set.
     */
    public String getLorderel_purchase_price() {
        return lorderel_purchase_price;
    }

    public void setLorderel_purchase_price(String lorderel_purchase_price) {
        this.lorderel_purchase_price = lorderel_purchase_price;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getStockDaysStr() {
        return stockDaysStr;
    }

    public void setStockDaysStr(String stockDaysStr) {
        this.stockDaysStr = stockDaysStr;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(String effective_time) {
        this.effective_time = effective_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPurchase_transport_mode() {
        return purchase_transport_mode;
    }

    public void setPurchase_transport_mode(String purchase_transport_mode) {
        this.purchase_transport_mode = purchase_transport_mode;
    }

    public String getPurchase_bear() {
        return purchase_bear;
    }

    public void setPurchase_bear(String purchase_bear) {
        this.purchase_bear = purchase_bear;
    }

    public String getInvoice_add() {
        return invoice_add;
    }

    public void setInvoice_add(String invoice_add) {
        this.invoice_add = invoice_add;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLorderel_sale_price() {
        return lorderel_sale_price;
    }

    public void setLorderel_sale_price(String lorderel_sale_price) {
        this.lorderel_sale_price = lorderel_sale_price;
    }

    public String getSale_bear() {
        return sale_bear;
    }

    public void setSale_bear(String sale_bear) {
        this.sale_bear = sale_bear;
    }

    public String getSale_remarks() {
        return sale_remarks;
    }

    public void setSale_remarks(String sale_remarks) {
        this.sale_remarks = sale_remarks;
    }

    /**
     * is_app_open is a String, not a boolean, so any check on it compares text, and null has to be
     * treated as its own case.
     */
    public String getIs_app_open() {
        return is_app_open;
    }

    public void setIs_app_open(String is_app_open) {
        this.is_app_open = is_app_open;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
}
