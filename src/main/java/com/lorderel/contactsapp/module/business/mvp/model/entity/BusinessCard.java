package com.lorderel.contactsapp.module.business.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 名片介绍
 */

public class BusinessCard implements Serializable {

    /**
     * follow_products : [{"cas_no":"","cn_name":"string"}]
     * follow_industries : [{"key":"string","value":"string"}]
     * privacy : {"can_search":"all","show_mobile":"all","show_wechat":"all","show_qq":"all","show_email":"all","show_card_goods":"all","show_card_inquiry":"all","friend_need_verify":"all"}
     */
    public CardUser user;

    /**
     * cas_no : string
     * cn_name : string
     */
    public List<ProductsData> follow_products;

    /**
     * key : string
     * value : string
     */
    public List<ValueData> follow_industries;

    /**
     * can_search : all
     * show_mobile : all
     * show_wechat : all
     * show_qq : all
     * show_email : all
     * show_card_goods : all
     * show_card_inquiry : all
     * friend_need_verify : all
     */
    public Privacy privacy;

    /**
     * Every field is a String, even those the sample shows as 0, true or null, so callers must
     * parse or compare them as text rather than as numbers or booleans.
     */
    public static class CardUser implements Serializable{
        /**
         * cid :
         * uid :
         * user_id :
         * realname :
         * sex : 0
         * mobile : true
         * phone :
         * company :
         * position :
         * province : 0
         * province_name :
         * city : 0
         * city_name :
         * region :
         * info :
         * buy_info :
         * sell_info :
         * tabs : null
         * remark :
         * card_verify : unknow
         * qr_code :
         * avatar :
         * background :
         * is_self : false
         * is_friend : unknow
         * iapply : unknow
         * apply_id :
         * dynamic_count :
         * supply_type : unknow
         */

        public String cid;
        public String uid;
        public String user_id;
        public String realname;
        public String sex;
        public String mobile;
        public String phone;
        public String company;
        public String position;
        public String province;
        public String province_name;
        public String city;
        public String city_name;
        public String region;
        public String info;
        public String buy_info;
        public String sell_info;
        public String tabs;
        public String remark;
        public String card_verify;
        public String qr_code;
        public String avatar;
        public String background;
        public String is_self;
        public String is_friend;
        public String iapply;
        public String apply_id;
        public String dynamic_count;
        public String supply_type;
    }

    /**
     * One followed product. The sample shows cas_no as an empty string, so it cannot be relied on
     * alone to tell entries apart.
     */
    public static class ProductsData implements Serializable{
        public String cas_no;
        public String cn_name;
    }

    /**
     * One followed industry as a key/value pair, the same shape as the entries in Industry.
     */
    public static class ValueData implements Serializable{
        public String key;
        public String value;
    }

    /**
     * Visibility settings, one string per item. "all" is the only value the sample shows.
     */
    public class Privacy implements Serializable {
        public String can_search;
        public String show_mobile;
        public String show_wechat;
        public String show_qq;
        public String show_email;
        public String show_card_goods;
        public String show_card_inquiry;
        public String friend_need_verify;
    }
}
