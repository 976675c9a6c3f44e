/*
 * Holder for the current user's quotations list. Each Quotations entry joins the quoted inquiry's
 * product, amount and purity with the quoted price, a state, and the place. All values are strings
 * returned unchanged, and nothing shown sets the fields other than deserialization.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * My quotations list of the quote list REST call.
 */
public class MyQuoteListActivityResponse implements Serializable {

    /**
     * Null if the response has no quotations key.
     */
    private List<Quotations> quotations;

    public List<Quotations> getQuotations() {
        return quotations;
    }

    /**
     * One quotation with its inquiry's product and place.
     */
    public static class Quotations implements Serializable {

        /**
         * Codes of the inquiry and of its product line, returned as given.
         */
        private String inquiryCode;
        private String inquiryProductCode;
        private String productName;
        private String number;
        private String numberUnitDesc;
        private String purity;
        /**
         * The quoted price as text, not a number.
         */
        private String shopQuotePrice;
        /**
         * state is the raw value and stateDesc its display text; compare state, and show
         * stateDesc.
         */
        private String state;
        private String stateDesc;
        /**
         * Country, province and city come only as names, with no codes.
         */
        private String countryName;
        private String provinceName;
        private String cityName;

        public String getInquiryCode() {
            return inquiryCode;
        }

        public String getInquiryProductCode() {
            return inquiryProductCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getNumber() {
            return number;
        }

        public String getNumberUnitDesc() {
            return numberUnitDesc;
        }

        public String getPurity() {
            return purity;
        }

        public String getShopQuotePrice() {
            return shopQuotePrice;
        }

        public String getState() {
            return state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
