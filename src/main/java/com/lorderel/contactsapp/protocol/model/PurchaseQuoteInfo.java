/*
 * Holds one purchase quote as nine package-private Strings, each with a getter and setter and no
 * logic. Price values stay as text, so callers must parse them before any calculation.
 */
package com.lorderel.contactsapp.protocol.model;

public class PurchaseQuoteInfo {

    /**
     * These fields have no access modifier, so classes in this package can change them without
     * going through the setters.
     */
    String id;
    String code;
    /**
     * effective_time is text, so any check of whether the quote is in effect must parse it first.
     */
    String effective_time;
    /**
     * Each price has its own currency field: lorderel_purchase_price goes with
     * lorderelPurchasePriceCurrencyStr, and purchaseSinglePrice with
     * purchaseSinglePriceCurrencyStr. Setting a price leaves its currency untouched, so update
     * both together.
     */
    String lorderelPurchasePriceCurrencyStr;
    String lorderel_purchase_price;
    String customer_name;
    String purchaseSinglePriceCurrencyStr;
    String purchaseSinglePrice;
    String remarks;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(String effective_time) {
        this.effective_time = effective_time;
    }

    public String getLorderelPurchasePriceCurrencyStr() {
        return lorderelPurchasePriceCurrencyStr;
    }

    public void setLorderelPurchasePriceCurrencyStr(String lorderelPurchasePriceCurrencyStr) {
        this.lorderelPurchasePriceCurrencyStr = lorderelPurchasePriceCurrencyStr;
    }

    public String getLorderel_purchase_price() {
        return lorderel_purchase_price;
    }

    public void setLorderel_purchase_price(String lorderel_purchase_price) {
        this.lorderel_purchase_price = lorderel_purchase_price;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getPurchaseSinglePrice() {
        return purchaseSinglePrice;
    }

    public void setPurchaseSinglePrice(String purchaseSinglePrice) {
        this.purchaseSinglePrice = purchaseSinglePrice;
    }

    public String getPurchaseSinglePriceCurrencyStr() {
        return purchaseSinglePriceCurrencyStr;
    }

    public void setPurchaseSinglePriceCurrencyStr(String purchaseSinglePriceCurrencyStr) {
        this.purchaseSinglePriceCurrencyStr = purchaseSinglePriceCurrencyStr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
