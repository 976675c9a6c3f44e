/*
 * Wraps a list of supplier records, each a Data object with 45 String fields. The fields cover
 * store details, company details in local and en variants, contact channels and record status. The
 * outer class only owns the list, while Data holds the values with plain getters and setters and a
 * toString that prints every field. Nothing here parses, validates or converts, so
 * numeric-looking, flag-looking and time-looking values all stay text.
 */
package com.lorderel.contactsapp.entity;

import java.util.ArrayList;
import java.util.List;

public class FindTodaySuggestBean {

    /**
     * The list starts as an empty ArrayList, so getSuppliers returns a usable list on a fresh
     * object. It becomes null only if setSuppliers(null) is called.
     */
    private List<Data> suppliers = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<Data> getSuppliers() {
        return suppliers;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up here. Passing null replaces the empty default.
     */
    public void setSuppliers(List<Data> suppliers) {
        this.suppliers = suppliers;
    }

    /**
     * Data is an inner class, not a static one. Each Data holds a reference to its enclosing
     * FindTodaySuggestBean and can only be created as outer.new Data(). Every field starts as null
     * and is stored and returned unchanged.
     */
    public class Data {
        /**
         * Three identifiers sit side by side: id, pool_code and store_id. All are Strings, so
         * comparing them between records must use equals, not ==.
         */
        private String id;
        private String pool_code;
        private String store_id;
        private String store_name;
        /**
         * The en marker sits in different places across fields: a prefix in en_store_name, an
         * infix in store_en_address and a suffix in company_name_en. Each accessor mirrors its
         * field name exactly, so renaming a field means updating its getter, setter and toString
         * line together.
         */
        private String en_store_name;
        /**
         * store_level has _cn and _en siblings. The three are independent fields, and nothing here
         * keeps them consistent with each other.
         */
        private String store_level;
        private String store_level_cn;
        private String store_level_en;
        private String store_address;
        private String store_en_address;
        private String store_logo;
        private String store_status;
        /**
         * Most company fields come in pairs with an _en twin: name, location, address and
         * turn_over. The tel, employees, caller, mobile and mail fields have no twin.
         */
        private String company_name;
        private String company_name_en;
        private String company_location;
        private String company_location_en;
        private String company_address;
        private String company_address_en;
        private String company_tel;
        /**
         * company_employees and company_turn_over are Strings. Any counting or ranking needs
         * parsing by the caller, which must cope with null or non-numeric text.
         */
        private String company_employees;
        private String company_turn_over;
        private String company_turn_over_en;
        private String company_caller;
        private String company_mobile;
        private String company_mail;
        private String zip_code;
        /**
         * The whatsapp and skype fields are stored like the others, with no format check.
         */
        private String whatsapp;
        private String skype;
        /**
         * renzheng_zizhi, zhuce_zijin, waimao_nengli, jingying_type, guoji_market and
         * guonei_market are each an opaque String. They are stored and returned with no parsing.
         */
        private String renzheng_zizhi;
        private String build_time;
        private String zhuce_zijin;
        private String waimao_nengli;
        private String company_url;
        private String jingying_type;
        private String guoji_market;
        private String guonei_market;
        private String company_type;
        private String belong_zone;
        /**
         * status, is_blank and is_display look like flags but are Strings, so a check must compare
         * text with equals rather than test a boolean. Calling equals on the literal, not the
         * field, makes a null field give false instead of a NullPointerException.
         */
        private String status;
        private String is_blank;
        private String is_display;
        /**
         * click and sort are text too. Sorting Data by sort with String comparison puts "10"
         * before "9", so numeric ordering needs Integer.parseInt or similar first.
         */
        private String click;
        private String sort;
        /**
         * created_at and updated_at are stored as text with no date handling. String comparison
         * orders them by time only if every value shares one fixed-width format.
         */
        private String created_at;
        private String updated_at;

        /**
         * Every getter here returns its field as stored, and every setter overwrites it. None of
         * them trims, fills a default or rejects null.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPool_code() {
            return pool_code;
        }

        public void setPool_code(String pool_code) {
            this.pool_code = pool_code;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getEn_store_name() {
            return en_store_name;
        }

        public void setEn_store_name(String en_store_name) {
            this.en_store_name = en_store_name;
        }

        public String getStore_level() {
            return store_level;
        }

        public void setStore_level(String store_level) {
            this.store_level = store_level;
        }

        public String getStore_level_cn() {
            return store_level_cn;
        }

        public void setStore_level_cn(String store_level_cn) {
            this.store_level_cn = store_level_cn;
        }

        public String getStore_level_en() {
            return store_level_en;
        }

        public void setStore_level_en(String store_level_en) {
            this.store_level_en = store_level_en;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public String getStore_en_address() {
            return store_en_address;
        }

        public void setStore_en_address(String store_en_address) {
            this.store_en_address = store_en_address;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        /**
         * store_status and the later status are independent fields, and setting one leaves the
         * other untouched.
         */
        public String getStore_status() {
            return store_status;
        }

        public void setStore_status(String store_status) {
            this.store_status = store_status;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name_en() {
            return company_name_en;
        }

        public void setCompany_name_en(String company_name_en) {
            this.company_name_en = company_name_en;
        }

        public String getCompany_location() {
            return company_location;
        }

        public void setCompany_location(String company_location) {
            this.company_location = company_location;
        }

        public String getCompany_location_en() {
            return company_location_en;
        }

        public void setCompany_location_en(String company_location_en) {
            this.company_location_en = company_location_en;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_address_en() {
            return company_address_en;
        }

        public void setCompany_address_en(String company_address_en) {
            this.company_address_en = company_address_en;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public void setCompany_tel(String company_tel) {
            this.company_tel = company_tel;
        }

        public String getCompany_employees() {
            return company_employees;
        }

        public void setCompany_employees(String company_employees) {
            this.company_employees = company_employees;
        }

        public String getCompany_turn_over() {
            return company_turn_over;
        }

        public void setCompany_turn_over(String company_turn_over) {
            this.company_turn_over = company_turn_over;
        }

        public String getCompany_turn_over_en() {
            return company_turn_over_en;
        }

        public void setCompany_turn_over_en(String company_turn_over_en) {
            this.company_turn_over_en = company_turn_over_en;
        }

        public String getCompany_caller() {
            return company_caller;
        }

        public void setCompany_caller(String company_caller) {
            this.company_caller = company_caller;
        }

        public String getCompany_mobile() {
            return company_mobile;
        }

        public void setCompany_mobile(String company_mobile) {
            this.company_mobile = company_mobile;
        }

        public String getCompany_mail() {
            return company_mail;
        }

        public void setCompany_mail(String company_mail) {
            this.company_mail = company_mail;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public void setWhatsapp(String whatsapp) {
            this.whatsapp = whatsapp;
        }

        public String getSkype() {
            return skype;
        }

        public void setSkype(String skype) {
            this.skype = skype;
        }

        public String getRenzheng_zizhi() {
            return renzheng_zizhi;
        }

        public void setRenzheng_zizhi(String renzheng_zizhi) {
            this.renzheng_zizhi = renzheng_zizhi;
        }

        public String getBuild_time() {
            return build_time;
        }

        public void setBuild_time(String build_time) {
            this.build_time = build_time;
        }

        public String getZhuce_zijin() {
            return zhuce_zijin;
        }

        public void setZhuce_zijin(String zhuce_zijin) {
            this.zhuce_zijin = zhuce_zijin;
        }

        public String getWaimao_nengli() {
            return waimao_nengli;
        }

        public void setWaimao_nengli(String waimao_nengli) {
            this.waimao_nengli = waimao_nengli;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }

        public String getJingying_type() {
            return jingying_type;
        }

        public void setJingying_type(String jingying_type) {
            this.jingying_type = jingying_type;
        }

        public String getGuoji_market() {
            return guoji_market;
        }

        public void setGuoji_market(String guoji_market) {
            this.guoji_market = guoji_market;
        }

        public String getGuonei_market() {
            return guonei_market;
        }

        public void setGuonei_market(String guonei_market) {
            this.guonei_market = guonei_market;
        }

        public String getCompany_type() {
            return company_type;
        }

        public void setCompany_type(String company_type) {
            this.company_type = company_type;
        }

        public String getBelong_zone() {
            return belong_zone;
        }

        public void setBelong_zone(String belong_zone) {
            this.belong_zone = belong_zone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the raw String. Callers treating it as a flag must handle null for records where
         * it was never set.
         */
        public String getIs_blank() {
            return is_blank;
        }

        public void setIs_blank(String is_blank) {
            this.is_blank = is_blank;
        }

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
        }

        /**
         * Returns text, so incrementing needs a round trip: "41" is parsed to 41, plus 1 gives 42,
         * which is stored back as "42" through setClick.
         */
        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Builds one line in declaration order, in the form Data{id='...', pool_code='...', ...}.
         * Each value is wrapped in single quotes by concatenation, so a null id prints as
         * id='null', the same as the text "null". A field added to Data shows up here only if a
         * matching line is added.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "id='" + id + '\'' +
                    ", pool_code='" + pool_code + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", en_store_name='" + en_store_name + '\'' +
                    ", store_level='" + store_level + '\'' +
                    ", store_level_cn='" + store_level_cn + '\'' +
                    ", store_level_en='" + store_level_en + '\'' +
                    ", store_address='" + store_address + '\'' +
                    ", store_en_address='" + store_en_address + '\'' +
                    ", store_logo='" + store_logo + '\'' +
                    ", store_status='" + store_status + '\'' +
                    ", company_name='" + company_name + '\'' +
                    ", company_name_en='" + company_name_en + '\'' +
                    ", company_location='" + company_location + '\'' +
                    ", company_location_en='" + company_location_en + '\'' +
                    ", company_address='" + company_address + '\'' +
                    ", company_address_en='" + company_address_en + '\'' +
                    ", company_tel='" + company_tel + '\'' +
                    ", company_employees='" + company_employees + '\'' +
                    ", company_turn_over='" + company_turn_over + '\'' +
                    ", company_turn_over_en='" + company_turn_over_en + '\'' +
                    ", company_caller='" + company_caller + '\'' +
                    ", company_mobile='" + company_mobile + '\'' +
                    ", company_mail='" + company_mail + '\'' +
                    ", zip_code='" + zip_code + '\'' +
                    ", whatsapp='" + whatsapp + '\'' +
                    ", skype='" + skype + '\'' +
                    ", renzheng_zizhi='" + renzheng_zizhi + '\'' +
                    ", build_time='" + build_time + '\'' +
                    ", zhuce_zijin='" + zhuce_zijin + '\'' +
                    ", waimao_nengli='" + waimao_nengli + '\'' +
                    ", company_url='" + company_url + '\'' +
                    ", jingying_type='" + jingying_type + '\'' +
                    ", guoji_market='" + guoji_market + '\'' +
                    ", guonei_market='" + guonei_market + '\'' +
                    ", company_type='" + company_type + '\'' +
                    ", belong_zone='" + belong_zone + '\'' +
                    ", status='" + status + '\'' +
                    ", is_blank='" + is_blank + '\'' +
                    ", is_display='" + is_display + '\'' +
                    ", click='" + click + '\'' +
                    ", sort='" + sort + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    '}';
        }
    }
}
