/*
 * Holds the detail of one offer as 33 package-private Strings with plain getters and setters.
 * These include brand, purity and packing; the contact fields email, mobile and qq; country,
 * province and city names; five prices with currency strings; and terms such as stock_days and
 * purchase_discount_rate. No method computes or checks anything, so numbers and rates stay text,
 * and related fields change only when each is set.
 */
package com.lorderel.contactsapp.protocol.model;

public class QuoteOfferDetailInfo {

    /**
     * These fields have no access modifier, so any class in this package can assign them directly
     * and skip the setters.
     */
    String brand;
    String cas;
    /**
     * email, mobile, qq and link_name are stored as given with no format check, so an empty or
     * malformed value passes through unchanged.
     */
    String email;
    String good_number;
    /**
     * Fields ending in Str, such as invoiceStr, companyTypeStr and purchaseTransportModeStr, are
     * plain Strings like the rest, and nothing here derives them from another field.
     */
    String invoiceStr;
    String link_name;
    /**
     * Five amounts each have a separate currency string. They are market_price with
     * marketPriceCurrencyStr, lorderel_purchase_price with lorderelPurchasePriceCurrencyStr,
     * purchaseSinglePrice with purchaseSinglePriceCurrencyStr, purchase_bear with
     * purchaseBearCurrencyStr, and recommendPrice with recommendPriceCurrencyStr. Setting an
     * amount never changes its currency, so update each pair together.
     */
    String market_price;
    String mobile;
    String lorderelPurchasePriceCurrencyStr;
    /**
     * number and numberUnitStr are separate, so a quantity such as "3" means something only with
     * its unit string, and setting one leaves the other as it was.
     */
    String number;
    String numberUnitStr;
    String packing;
    String customer_name;
    String purchaseBearCurrencyStr;
    /**
     * Joining two of these Strings with + concatenates them, so "10" + "5" gives "105"; parse
     * amounts to numbers before any arithmetic.
     */
    String purchaseSinglePrice;
    String purchaseSinglePriceCurrencyStr;
    String purchase_bear;
    String purity;
    String qq;
    String remarks;
    String supply_commodity_level;
    String companyTypeStr;
    /**
     * stock_days is text, so comparing days requires parsing first; as Strings, "9" sorts after
     * "10".
     */
    String stock_days;
    /**
     * purchase_discount_rate is stored as text with no range check, and no scale is fixed here, so
     * "0.9" and "90" are both accepted as they are.
     */
    String purchase_discount_rate;
    /**
     * effective_time is kept as text and is not compared with any other field, so any validity
     * check must parse it.
     */
    String effective_time;
    String recommendPriceCurrencyStr;
    /**
     * country_name, province_name and city_name are set one by one with no consistency check, so
     * changing the country leaves the old province and city in place.
     */
    String country_name;
    String province_name;
    String city_name;
    String purchaseTransportModeStr;
    String marketPriceCurrencyStr;
    String lorderel_purchase_price;
    String recommendPrice;

    /**
     * Each accessor reads or writes only the field of the same name and does not trim, default or
     * convert its value, so setting null means getting null back.
     */
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGood_number() {
        return good_number;
    }

    public void setGood_number(String good_number) {
        this.good_number = good_number;
    }

    public String getInvoiceStr() {
        return invoiceStr;
    }

    public void setInvoiceStr(String invoiceStr) {
        this.invoiceStr = invoiceStr;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLorderelPurchasePriceCurrencyStr() {
        return lorderelPurchasePriceCurrencyStr;
    }

    public void setLorderelPurchasePriceCurrencyStr(String lorderelPurchasePriceCurrencyStr) {
        this.lorderelPurchasePriceCurrencyStr = lorderelPurchasePriceCurrencyStr;
    }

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

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getPurchaseBearCurrencyStr() {
        return purchaseBearCurrencyStr;
    }

    public void setPurchaseBearCurrencyStr(String purchaseBearCurrencyStr) {
        this.purchaseBearCurrencyStr = purchaseBearCurrencyStr;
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

    public String getPurchase_bear() {
        return purchase_bear;
    }

    public void setPurchase_bear(String purchase_bear) {
        this.purchase_bear = purchase_bear;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSupply_commodity_level() {
        return supply_commodity_level;
    }

    public void setSupply_commodity_level(String supply_commodity_level) {
        this.supply_commodity_level = supply_commodity_level;
    }

    public String getCompanyTypeStr() {
        return companyTypeStr;
    }

    public void setCompanyTypeStr(String companyTypeStr) {
        this.companyTypeStr = companyTypeStr;
    }

    public String getStock_days() {
        return stock_days;
    }

    public void setStock_days(String stock_days) {
        this.stock_days = stock_days;
    }

    public String getPurchase_discount_rate() {
        return purchase_discount_rate;
    }

    public void setPurchase_discount_rate(String purchase_discount_rate) {
        this.purchase_discount_rate = purchase_discount_rate;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(String effective_time) {
        this.effective_time = effective_time;
    }

    public String getRecommendPriceCurrencyStr() {
        return recommendPriceCurrencyStr;
    }

    public void setRecommendPriceCurrencyStr(String recommendPriceCurrencyStr) {
        this.recommendPriceCurrencyStr = recommendPriceCurrencyStr;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPurchaseTransportModeStr() {
        return purchaseTransportModeStr;
    }

    public void setPurchaseTransportModeStr(String purchaseTransportModeStr) {
        this.purchaseTransportModeStr = purchaseTransportModeStr;
    }

    public String getMarketPriceCurrencyStr() {
        return marketPriceCurrencyStr;
    }

    public void setMarketPriceCurrencyStr(String marketPriceCurrencyStr) {
        this.marketPriceCurrencyStr = marketPriceCurrencyStr;
    }

    /**
     * This getter and setter come after all the other accessors, away from their currency getter
     * above, so find each pair by name rather than by position.
     */
    public String getLorderel_purchase_price() {
        return lorderel_purchase_price;
    }

    public void setLorderel_purchase_price(String lorderel_purchase_price) {
        this.lorderel_purchase_price = lorderel_purchase_price;
    }

    public String getRecommendPrice() {
        return recommendPrice;
    }

    public void setRecommendPrice(String recommendPrice) {
        this.recommendPrice = recommendPrice;
    }
}
