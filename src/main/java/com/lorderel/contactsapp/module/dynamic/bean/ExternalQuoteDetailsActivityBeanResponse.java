/*
 * Wraps one quotation record in the field quotation, with no msg, code or done fields beside it.
 * Every value in the record is a String, including prices, counts and dates.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

public class ExternalQuoteDetailsActivityBeanResponse implements Serializable{

    public Retval quotation;
    /**
     * A non-static inner class, so code outside needs an enclosing instance, as in response.new
     * Retval().
     */
    public class Retval implements Serializable {

        public String id;
        public String code;
        public String inquiryProductCode;
        /**
         * Names mix camelCase, such as inquiryCode and effectiveTime, with snake_case, such as
         * inquiry_code and source_id. inquiryCode and inquiry_code are two separate fields, and
         * Java serialization keeps each by its exact name.
         */
        public String inquiryCode;
        public String customerName;
        public String linkName;
        public String mobile;
        public String source;
        public String source_id;
        public String pcCustomerName;
        public String pcLinkName;
        public String pcMobile;
        public String brand;
        public String type;
        public String is_read;
        public String is_recommend;
        public String q_count;
        public String effectiveTime;
        public String publishTime;
        public String creationTime;
        public String language;
        public String product_level;
        public String purchase_type;
        public String provinceCode;
        public String cityCode;
        public String countryName;
        public String provinceName;
        public String cityName;
        public String purity;
        public String brand_require;
        /**
         * expire_day and expire_date are independent text fields.
         */
        public String expire_day;
        public String delivery_require;
        public String remarks;
        public String productName;
        public String number;
        public String numberUnitDesc;
        public String cancel_reason;
        public String lorderelPurchasePrice;
        public String lorderelSalePrice;
        public String cas;
        public String state;
        public String channel;
        public String number_unit;
        public String effective_time_type;
        public String expire_date;
        public String inquiry_code;
        public String stockDays;
        public String stateDesc;


    }
}
