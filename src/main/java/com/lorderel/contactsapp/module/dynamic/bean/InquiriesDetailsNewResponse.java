/*
 * Models an inquiry detail reply in four parts, inquiry, product, user and extra, each null until
 * set, with no status fields. The product part uses the wide Retval class and the inquiry part a
 * narrower Inquiry class. The two repeat fields such as cas, purity, state and cancel_reason as
 * independent copies. Retval and Extra are static nested classes that can be built on their own,
 * while Inquiry and Info_in_contact are inner classes that need an instance of this response.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 *  --询单详情 实体类
 */
public class InquiriesDetailsNewResponse implements Serializable {
    /**
     * Its class declares the same String fields as ExternalQuoteDetailsActivityBeanResponse.Retval
     * in another order. The two are still distinct types, so moving data between them means
     * copying field by field.
     */
    public Inquiry inquiry;
    /**
     * Named product but typed Retval. Because Retval is static, it can be built as new
     * InquiriesDetailsNewResponse.Retval() with no response instance.
     */
    public Retval product;
    /**
     * Named user but typed Info_in_contact, an inner class built as response.new
     * Info_in_contact(). ExternalInquiryDetailsActivityResponse has its own class of that name
     * with the same seven fields, and it is not assignable to this one.
     */
    public Info_in_contact user;
    public Extra extra;
    /**
     * As a static nested class, Retval keeps no reference to an enclosing response, so serializing
     * it writes only its own fields.
     */
    public static class Retval implements Serializable {
        public String productName;
        public String purity;
        public String state;
        public String stateDesc;
        public String id;
        public String quote_effective_time_text;
        public String code;
        public String brand_id;
        public String creationTime;
        public String auditState;
        public String batch_code;
        public String brand_require;
        public String cancel_reason;
        public String cas;
        public String channel;
        public String cityCode;
        public String cityName;
        public String commodity_id;
        public String compound_code;
        public String compound_id;
        public String compound_name;
        public String compound_pic;
        public String country_code;
        public String country_name;
        public String created_by;
        public String created_name;
        public String creation_time_return;
        public String crm_bus_respons_id;
        public String crm_bus_respons_name;
        public String crm_info_respons_id;
        public String crm_info_respons_name;
        public String delete_flag;
        public String delivery_require;
        public String delivery_require_time;
        public String delivery_type;
        public String dis_time;
        public String discharging_port;
        public String distri_user_id;
        public String distri_user_name;
        public String effectiveTimeStr;
        public String effective_time_type;
        /**
         * expireDay and expireTime sit beside expire_time, expire_time_return and expire_time_text
         * as separate fields. None is derived from another here, so a reader must pick the one
         * that was filled.
         */
        public String expireDay;
        public String expireTime;
        public String expire_time;
        public String expire_time_return;
        public String expire_time_text;
        public String find_good_speed_type;
        public String follow_speed_type;
        public String follow_user_id;
        public String follow_user_name;
        /**
         * Declared as String, as is productList below, so any list content is one text value.
         */
        public String frontQuotationVOList;

        public String incoterms;
        public String incoterms_name;
        public String inquiryCode;
        public String inquiryProductCode;
        public String ip;
        public String is_dis_send_state;
        public String is_history;
        public String is_partner;
        public String is_read;
        public String is_read_time;
        public String is_recommend;
        public String is_release;
        public String is_show;
        public String is_show_link_info;
        public String is_sms_open;
        public String is_sub;
        public String is_warn_notice;
        public String language;
        public String master_code;
        public String member_id;
        public String member_name;
        public String needAuditReason;
        public String notOpenCount;
        public String number;
        public String numberUnit;
        public String numberUnitDesc;
        public String number_require;
        public String order_speed_type;
        public String pack_require;
        public String payment_type;
        public String payment_type_name;
        public String pcCustomerName;
        public String pcLinkName;
        public String pcMobile;

        /**
         * pcTel here and pc_tel below are two separate fields. Java serialization keys each by its
         * exact name, so the two are never merged.
         */
        public String pcTel;
        public String pc_bus_respons_id;
        public String pc_bus_respons_name;
        public String pc_company_type;
        public String pc_customer_id;
        public String pc_email;
        public String pc_info_respons_id;
        public String pc_info_respons_name;
        public String pc_receive_address;
        public String pc_tel;
        public String post_code;
        public String productLevel;
        public String productList;
        public String provinceCode;
        public String provinceName;
        public String publish_time;
        public String purchase_intent;
        public String purchase_type;
        public String purchase_user_id;
        public String purchase_user_name;
        public String purchaser_contact_count;
        /**
         * q_count, quoteCount and quoted_price_count are three independent text counts.
         * Integer.parseInt on null or "" throws NumberFormatException, so guard before parsing.
         */
        public String q_count;
        public String q_state;
        public String quotations;
        public String quoteCount;
        public String quote_code;

        public String quote_email;
        public String quote_feedback_content;
        public String quote_mobile;
        public String quote_price;
        public String quote_purity;
        public String quote_remark;
        public String quote_time;
        public String quoted_price_count;
        public String remarks;
        public String shop_address;
        public String shop_bus_respons_id;
        public String shop_bus_respons_name;
        public String shop_company_type;
        public String shop_customer_id;
        public String shop_customer_name;
        public String shop_email;
        public String shop_id;
        public String shop_info_respons_id;
        public String shop_info_respons_name;
        public String shop_link_name;
        public String shop_mobile;
        public String shop_name;
        public String size_type;
        public String sms_open_time;
        public String source;
        public String source_id;
        public String sub;
        public String supplier_contact_count;
        public String type;
        public String update_time;
        public String updated_by;
        public String upload_batch_code;
    }

    /**
     * An inner class, built as response.new Inquiry(). Each instance keeps a reference to its
     * response, and serializing it also writes that response with its other parts.
     */
    public class Inquiry implements Serializable{

        public String inquiryCode;

        public String inquiry_code;

        public String source_id;

        public String source;

        public String type;

        public String cas;

        public String purity;

        public String linkName;

        public String publishTime;

        public String effectiveTime;

        public String productName;

        public String number;

        public String numberUnitDesc;

        public String number_unit;

        public String cancel_reason;

        public String code;

        public String q_count;

        public String creationTime;

        public String countryName;

        public String cityCode;

        public String provinceCode;

        public String cityName;

        public String provinceName;

        public String customerName;

        public String mobile;

        public String brand;

        public String is_read;

        public String is_recommend;

        public String expire_day;

        public String brand_require;

        public String effective_time_type;

        public String expire_date;

        public String pcCustomerName;

        public String pcLinkName;

        public String pcMobile;

        public String purchase_type;

        public String product_level;

        public String remarks;

        public String state;

        public String language;

        public String lorderelPurchasePrice;

        public String lorderelSalePrice;

        public String delivery_require;

        public String stateDesc;

        public String inquiryProductCode;

        public String channel;

        public String stockDays;

        public String id;
    }
    /**
     * A static holder for share_url, so it can be built without a response instance.
     */
    public static class Extra implements Serializable{

        public String share_url;
    }

    /**
     * An inner class holding seven contact strings. Like Inquiry, it needs an enclosing response
     * to be created.
     */
    public class Info_in_contact implements Serializable{

        public String uid;

        public String user_id;

        public String company;

        public String position;

        public String mobile;

        public String realname;

        public String avatar;


    }

}
