/*
 * Models the detail reply for one inquiry, with msg, code and done at the top and the payload in a
 * field named inquiry of type Retval. Retval is a flat set of String fields plus two structured
 * parts: an Info_in_contact object and a list of InquiryProductList rows. The row class is
 * declared at the top level beside Retval, not inside it. Values are held as text, so numbers and
 * flags need parsing where they are used.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  --外部询单详情 实体类
 */
public class ExternalInquiryDetailsActivityResponse implements Serializable{
    public String msg;
    public  int code;
    public  boolean done;

    public Retval inquiry;

    /**
     * Shares most names with the Inquiry class in ExternalInquiryDetailsActivityRequestBean but is
     * a separate type. It adds fields such as share_url, state_text, expire_day,
     * quoted_price_count and info_in_contact. Building one in code takes response.new Retval().
     */
    public class Retval implements Serializable {

        public String id;
        /**
         * q_count, allQuoteCount, notOpenCount and quoted_price_count are all text.
         * Integer.parseInt("5") gives 5, but null or empty input throws NumberFormatException, so
         * guard first.
         */
        public String q_count;
        public String shop_id;
        public String shop_name;
        public String allQuoteCount;
        public String cancel_reason;
        public String is_warn_notice;
        public String product_level;
        public String needAuditReason;
        public String notOpenCount;
        public String purchaser_contact_count;
        public String supplier_contact_count;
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
        public String country_name;
        public String province_name;
        public String city_name;
        public String discharging_port;
        public String size_type;
        public String quotations;
        public String is_release;
        public String source;
        public String auditState;
        public String distri_user_id;
        public String distri_user_name;
        public String dis_time;
        public String find_good_speed_type;
        public String update_time;
        public String delete_flag;
        public String quote_feedback_content;
        public String is_sub;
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
        public String publish_time;
        public String number_require;
        public String is_recommend;
        public String cas;
        public String payment_type;
        public String product_name;
        public String language;
        public String effective_time_type;
        public String q_state;
        public String upload_batch_code;
        public String purchase_user_id;
        public String purchase_user_name;
        public String member_id;
        public String crm_bus_respons_id;
        public String crm_bus_respons_name;
        public String crm_info_respons_id;
        public String crm_info_respons_name;
        public String is_show;
        public String is_show_link_info;
        public String is_sms_open;
        public String updated_by;
        public String creation_time_return;
        public String payment_type_name;
        public String effectiveTimeStr;
        public String numberUnitStr;
        /**
         * productList is a single String, while the structured rows live in inquiryProductList
         * below. This class does not keep the two in step.
         */
        public String productList;
        public String frontQuotationVOList;
        public String purity;
        public String brand_id;
        public String expire_day;
        public String expire_time;
        public String expire_date;
        public String share_url;
        public String created_by;
        public String created_name;
        public String creation_time;
        public String delivery_type;
        public String expire_time_return;
        public String expire_time_text;
        public String follow_user_id;
        public String follow_user_name;
        public String incoterms_name;
        /**
         * The contact block, null unless set. Its class nests inside Retval, so it is built with
         * retval.new Info_in_contact(). InquiriesDetailsNewResponse declares its own
         * Info_in_contact with the same seven fields, but neither type can be assigned to the
         * other.
         */
        public Info_in_contact info_in_contact;
        public String is_history;
        public String is_partner;
        public String member_name;
        public String number;
        public String number_unit;
        public String post_code;
        public String purchase_type;
        public String quote_effective_time_text;
        public String quote_email;
        public String quote_mobile;
        public String quote_price;
        public String quote_purity;
        public String quote_remark;
        public String quote_time;
        public String quoted_price_count;
        public String remarks;
        public String sms_open_time;
        public String source_id;
        public String state;
        /**
         * state_text is a separate field from state, and nothing here derives one from the other.
         */
        public String state_text;
        public String sub;

        /**
         * Starts as an empty ArrayList, so a Retval made by its constructor can be iterated at
         * once without a null check. Assigning null later, or restoring an instance serialized
         * with null, still leaves it null.
         */
        public List<InquiryProductList> inquiryProductList = new ArrayList<>();

        public class Info_in_contact implements Serializable {
            public String uid;
            public String user_id;
            public String company;
            public String position;
            public String mobile;
            public String realname;
            public String avatar;
        }
    }

    /**
     * Declared on the outer class rather than inside Retval, so a row is built with response.new
     * InquiryProductList(). The row holds a reference to the response, not to the Retval whose
     * list contains it. It repeats the fields of
     * GoodsListFragmentNewAdapterBean.InquiryProductList and adds pcMobile, pcCustomerName and
     * pcLinkName.
     */
    public class  InquiryProductList implements Serializable{
        public String userQuoteCode;
        public String quoteCount;
        public String id;
        public String code;
        public String inquiryCode;
        public String createdBy;
        public String state;
        public String stateDesc;
        public String productName;
        public String cas;
        public String purity;
        public String number;
        public String numberUnit;
        public String numberUnitDesc;
        public String remarks;
        public String pcMobile;
        public String pcCustomerName;
        public String pcLinkName;
        public String cityName;
        public String provinceName;

    }
}
