/*
 * Models one reply that pairs an inquiry with a quote. The top level keeps msg, code and done, and
 * retval carries the payload. Retval holds one Inquiry, one Quote and the has_add_price text.
 * Inquiry and Quote are declared inside Retval, so the data forms a three-level chain of
 * non-static inner classes. Nearly every value, including counts, prices, times and flags, is a
 * String, so numeric or yes/no use needs parsing where it is read.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field here or in a nested class makes instances serialized before the
 * change unreadable. A new instance has code 0, done false and msg and retval null.
 */
public class ExternalInquiryDetailsActivityRequestBean implements Serializable {
    public String msg;
    public int code;
    public boolean done;
    /**
     * This is the only route from the envelope to the payload, and it is null until assigned.
     * Retval is a non-static inner class, so building one in code takes an enclosing instance, as
     * in bean.new Retval().
     */
    public Retval retval;
    /**
     * Each Retval keeps a hidden reference to its envelope, and Inquiry and Quote each keep one to
     * their Retval. Serializing a lone Quote therefore also writes its Retval and the envelope
     * above it.
     */
    public class Retval implements Serializable {
        public Inquiry inquiry;
        public Quote quote;
        /**
         * Kept as text beside the two object fields, so a test on it is a string comparison that
         * has to allow for null.
         */
        public String has_add_price;

        /**
         * Created only from a Retval instance, as in retval.new Quote(). Every field is a String,
         * and related values travel as separate fields with nothing in code tying them together.
         */
        public class Quote implements Serializable {
            public String id;
            public String code;
            public String inquiry_code;
            public String inquiry_product_code;
            public String customer_name;
            public String shop_id;
            public String shop_name;
            public String link_name;
            public String mobile;
            public String tel;
            public String email;
            public String address;
            public String supplier_type;
            /**
             * Each amount field has a sibling ending in _currency, as shop_quote_price has
             * shop_quote_price_currency and market_price has market_price_currency. Both are plain
             * text, so an amount such as "12.50" must be parsed, for example with new BigDecimal,
             * and read together with its currency field.
             */
            public String shop_quote_price;
            public String shop_quote_price_currency;
            public String lorderel_sale_price_currency;
            public String transport_mode;
            public String lorderel_sale_price;
            public String brand_id;
            public String brand;
            public String remarks;
            public String city_code;
            public String city_name;
            /**
             * creation_time and effective_time each have a separate _return field further down.
             * This class never fills one from the other, so each holds only what was put into it.
             */
            public String creation_time;
            public String update_time;
            public String state;
            public String type;
            public String effective_time;
            public String sale_remarks;
            public String delete_flag;
            public String source;
            public String number;
            public String number_unit;
            /**
             * is_export and the other flag-like fields, such as is_history, is_app_open,
             * is_sms_open and delete_flag, are Strings, not booleans. Each check compares text,
             * and null is a third state to handle.
             */
            public String is_export;
            public String export_time;
            public String export_user_id;
            public String export_user_name;
            public String follow_user_id;
            public String follow_user_name;
            public String is_sub_follow_user;
            public String is_include_transport_bear;
            public String sale_bear;
            public String sale_bear_currency;
            public String logistics_remark;
            public String invoice_no;
            public String invoice_ordinary;
            public String invoice_add;
            public String purchase_bear;
            public String purchase_bear_currency;
            public String lorderel_purchase_price;
            public String lorderel_purchase_price_currency;
            public String language;
            public String customer_id;
            public String purchase_transport_mode;
            public String feedback_content;
            public String created_by;
            public String updated_by;
            public String bear;
            public String incoterms_name;
            public String purity;
            public String is_history;
            public String market_price;
            public String market_price_currency;
            public String packing;
            public String is_app_open;
            public String bus_respons_id;
            public String bus_respons_name;
            public String info_respons_id;
            public String info_respons_name;
            public String supply_commodity_level;
            public String stock_days;
            public String province_code;
            public String country_code;
            public String province_name;
            public String country_name;
            public String is_sms_open;
            public String sms_open_time;
            public String is_open_time;
            public String is_quote_sms;
            public String creation_time_return;
            public String effective_time_return;
            public String customer_name2;
            public String good_number;
            /**
             * memberId and numberUnitStr use camelCase among snake_case names. Java serialization
             * keys fields by their exact names, so renaming either changes the serialized form.
             */
            public String memberId;
            public String numberUnitStr;
            public String company_type;
            public String relatedInquiry;
            public String sale_transport_mode;
        }

        /**
         * The inquiry half of the pair, reached as retval.inquiry and built with retval.new
         * Inquiry(). Many names match those in Quote, such as id, code, inquiry_code, shop_id,
         * state and type. The two are still unrelated types, and nothing here copies values
         * between them.
         */
        public class Inquiry implements Serializable{
            public String cancel_reason;
            public String is_warn_notice;
            public String product_level;
            public String needAuditReason;
            /**
             * Counts such as notOpenCount, purchaser_contact_count and allQuoteCount are text.
             * Integer.parseInt("3") gives 3, while a null or empty value throws
             * NumberFormatException, so guard before parsing.
             */
            public String notOpenCount;
            public String purchaser_contact_count;
            public String supplier_contact_count;
            public String allQuoteCount;
            public String id;
            public String code;
            public String inquiry_code;
            public String batch_code;
            public String master_code;
            public String quote_code;
            public String commodity_id;
            public String compound_code;
            public String compound_id;
            public String compound_name;
            public String compound_pic;
            /**
             * Two parallel contact groups follow: shop_-prefixed fields here and pc_-prefixed ones
             * below. Each group has its own link name, email, mobile, customer and respons fields,
             * held as independent values.
             */
            public String shop_id;
            public String shop_name;
            public String shop_address;
            public String shop_link_name;
            public String shop_mobile;
            public String shop_email;
            public String shop_customer_name;
            public String purchase_intent;
            public String delivery_require;
            public String brand_require;
            public String channel;
            public String type;
            public String ip;
            public String incoterms;
            public String pack_require;
            public String country_code;
            public String province_code;
            public String city_code;
            public String discharging_port;
            public String size_type;
            public String quotations;
            public String is_release;
            public String source_id;
            public String source;
            public String state;
            public String auditState;
            public String distri_user_id;
            public String distri_user_name;
            public String dis_time;
            public String creation_time;
            public String created_by;
            public String updated_by;
            public String find_good_speed_type;
            public String update_time;
            public String delete_flag;
            public String quote_feedback_content;
            public String is_sub;
            public String sub;
            public String pc_link_name;
            public String pc_email;
            public String pc_tel;
            public String pc_mobile;
            public String pc_company_type;
            public String pc_customer_name;
            public String pc_customer_id;
            public String pc_bus_respons_id;
            public String pc_bus_respons_name;
            public String pc_info_respons_id;
            public String pc_info_respons_name;
            public String shop_company_type;
            public String shop_customer_id;
            public String shop_bus_respons_id;
            public String shop_bus_respons_name;
            public String shop_info_respons_id;
            public String shop_info_respons_name;
            public String order_speed_type;
            public String follow_speed_type;
            public String pc_receive_address;
            public String is_read;
            public String is_dis_send_state;
            public String is_read_time;
            public String delivery_require_time;
            public String creation_time_return;
            public String publish_time;
            public String number_require;
            public String is_recommend;
            public String cas;
            public String expire_time;
            public String payment_type;
            public String number;
            public String purity;
            public String brand_id;
            public String product_name;
            public String member_id;
            public String language;
            public String effective_time_type;
            public String q_state;
            public String upload_batch_code;
            public String purchase_user_id;
            public String purchase_user_name;
            public String q_count;
            public String expire_time_text;
            public String expire_time_return;
            public String member_name;
            public String post_code;
            public String crm_bus_respons_id;
            public String crm_bus_respons_name;
            public String crm_info_respons_id;
            public String crm_info_respons_name;
            public String is_show;
            public String is_show_link_info;
            public String is_sms_open;
            public String payment_type_name;
            public String number_unit;
            public String country_name;
            public String province_name;
            public String city_name;
            public String effectiveTimeStr;
            public String numberUnitStr;
            /**
             * Despite their names, productList and frontQuotationVOList are declared as String, so
             * any list content arrives as one text value.
             */
            public String productList;
            public String frontQuotationVOList;
            public String created_name;
            public String delivery_type;
            public String follow_user_id;
            public String follow_user_name;
            public String incoterms_name;
            public String is_history;
            public String is_partner;
            public String purchase_type;
            public String quote_effective_time_text;
            public String quote_email;
            public String quote_mobile;
            public String quote_price;
            public String quote_purity;
            public String quote_remark;
            public String quote_time;
            public String remarks;
            public String sms_open_time;

        }

    }


}
