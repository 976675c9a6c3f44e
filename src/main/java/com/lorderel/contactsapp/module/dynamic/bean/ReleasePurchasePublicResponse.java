/*
 * Holds the reply to publishing a purchase inquiry: msg, code and done at the top level, and the
 * inquiry itself in a field named inquiry whose type is Retval. Retval is a flat record of String
 * fields for one inquiry, plus a typed list of InquiryProduct entries. All inner classes are
 * non-static, so every instance keeps a reference to its enclosing object. Java serialization of
 * an InquiryProduct therefore also writes its Retval and the whole response.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:发布采购的实体
 */
public class ReleasePurchasePublicResponse implements Serializable {

    public String msg;
    /**
     * The field name inquiry and the type name Retval differ; anything that binds by field name
     * sees inquiry.
     */
    public Retval inquiry;
    /**
     * An int, so an unset code reads as 0, not null.
     */
    public int code;
    /**
     * Defaults to false when the reply never sets it.
     */
    public boolean done;

    /**
     * Its text fields track those of the Inquiry class in ReceiveQuotationActivityRequestResponse,
     * with share_url and a typed product list added. The two types are unrelated, so an instance
     * of one cannot be assigned to the other.
     */
    public class Retval implements Serializable {

        /**
         * A count stored as text; parse it with Integer.parseInt before comparing, because "10"
         * sorts before "9" as a String.
         */
        public String allQuoteCount;
        public String auditState;
        public String batch_code;
        public String brand_id;
        public String brand_require;
        public String cancel_reason;
        public String cas;
        public String channel;
        public String city_code;
        public String city_name;
        public String code;
        public String commodity_id;
        public String compound_code;
        public String compound_id;
        public String compound_name;
        public String compound_pic;
        public String country_code;
        public String country_name;
        public String created_by;
        public String created_name;
        public String creation_time;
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
        public String expire_time;
        public String expire_time_return;
        public String expire_time_text;
        public String find_good_speed_type;
        public String follow_speed_type;
        public String follow_user_id;
        public String follow_user_name;
        public String frontQuotationVOList;
        public String id;
        public String incoterms;
        public String incoterms_name;
        public String inquiry_code;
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
        /**
         * The quantity and its unit come as separate Strings, number and number_unit; a value such
         * as "5" means nothing without the unit read beside it.
         */
        public String number;
        public String numberUnitStr;
        public String number_require;
        public String number_unit;
        public String order_speed_type;
        public String pack_require;
        public String payment_type;
        public String payment_type_name;
        public String pc_bus_respons_id;
        public String pc_bus_respons_name;
        public String pc_company_type;
        public String pc_customer_id;
        public String pc_customer_name;
        public String pc_email;
        public String pc_info_respons_id;
        public String pc_info_respons_name;
        public String pc_link_name;
        public String pc_mobile;
        public String pc_receive_address;
        public String pc_tel;
        public String post_code;
        public String productList;
        public String product_level;
        public String product_name;
        public String province_code;
        public String province_name;
        public String publish_time;
        public String purchase_intent;
        public String purchase_type;
        public String purchase_user_id;
        public String purchase_user_name;
        public String purchaser_contact_count;
        public String purity;
        public String q_count;
        public String q_state;
        public String quotations;
        public String quote_code;
        public String quote_effective_time_text;
        public String quote_email;
        public String quote_feedback_content;
        public String quote_mobile;
        /**
         * A price stored as text; new BigDecimal keeps "12.50" exact, where Double.parseDouble
         * would approximate it.
         */
        public String quote_price;
        public String quote_purity;
        public String quote_remark;
        public String quote_time;
        public String remarks;
        /**
         * Present here but not on the Inquiry class, so a share link is only available from this
         * response type.
         */
        public String share_url;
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
        public String state;
        public String sub;
        public String supplier_contact_count;
        public String type;
        public String update_time;
        public String updated_by;
        public String upload_batch_code;
        /**
         * Starts as an empty ArrayList, unlike every other field of Retval, which starts null. A
         * new Retval can therefore be iterated without a null check, though a later assignment may
         * still replace the list.
         */
        public List<InquiryProduct> inquiryProductList = new ArrayList<>();

        /**
         * One product entry of the inquiry, identified by code, id and inquiryCode, all Strings.
         */
        public class InquiryProduct implements Serializable {
            public String code;
            public String id;
            /**
             * A separate copy held on each entry; no code here keeps it in step with the enclosing
             * record's inquiry_code.
             */
            public String inquiryCode;
        }
    }

}
