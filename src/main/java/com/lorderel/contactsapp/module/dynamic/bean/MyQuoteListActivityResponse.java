package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * My quotations list of the quote list REST call.
 */
public class MyQuoteListActivityResponse implements Serializable {

    private List<Quotations> quotations;

    public List<Quotations> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<Quotations> quotations) {
        this.quotations = quotations;
    }

    /**
     * One quotation with its inquiry's product and place.
     */
    public static class Quotations implements Serializable {

        private String inquiryCode;
        private String inquiryProductCode;
        private String productName;
        private String number;
        private String numberUnitDesc;
        private String purity;
        private String shopQuotePrice;
        private String state;
        private String stateDesc;
        private String countryName;
        private String provinceName;
        private String cityName;

        public String getInquiryCode() {
            return inquiryCode;
        }

        public void setInquiryCode(String inquiryCode) {
            this.inquiryCode = inquiryCode;
        }

        public String getInquiryProductCode() {
            return inquiryProductCode;
        }

        public void setInquiryProductCode(String inquiryProductCode) {
            this.inquiryProductCode = inquiryProductCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumberUnitDesc() {
            return numberUnitDesc;
        }

        public void setNumberUnitDesc(String numberUnitDesc) {
            this.numberUnitDesc = numberUnitDesc;
        }

        public String getPurity() {
            return purity;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public String getShopQuotePrice() {
            return shopQuotePrice;
        }

        public void setShopQuotePrice(String shopQuotePrice) {
            this.shopQuotePrice = shopQuotePrice;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
