/*
 * Wraps a list of followed inquiries, each an inner Data object with an id, a user, a code, a
 * product name, a CAS number, a quantity and unit, purity, location, remarks, a state and two
 * creation times. The list starts empty. Each Data field is read and written through pass-through
 * accessors, except inquiryCode, which is only a public field.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.ArrayList;
import java.util.List;

public class MyFollowInquiryListResponse {
    /**
     * Starts as an empty ArrayList, so getInquiries is non-null until setInquiries stores another
     * reference. It stores that reference without copying, and a null passed in is returned as
     * null.
     */
    public List<Data> inquiries = new ArrayList<>();

    public List<Data> getInquiries() {
        return inquiries;
    }

    public void setInquiries(List<Data> inquiries) {
        this.inquiries = inquiries;
    }

    /**
     * Non-static inner class, so creating a Data needs an enclosing response instance, as in
     * response.new Data().
     */
    public class Data {

        private String id;
        private String user_id;
        private String code;
        private String product_name;
        private String cas;
        /**
         * number and state are ints, so when never set they read as 0, which cannot be told apart
         * from a real zero.
         */
        private int number;
        private String number_unit;
        private String purity;
        private String province_name;
        private String city_name;
        private String remarks;
        private int state;
        private String creation_time;
        private String created_at;

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        public String getUser_id() {
            return user_id;
        }

        public void setCode(String code) {
            this.code = code;
        }
        public String getCode() {
            return code;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
        public String getProduct_name() {
            return product_name;
        }

        public void setCas(String cas) {
            this.cas = cas;
        }
        public String getCas() {
            return cas;
        }

        public void setNumber(int number) {
            this.number = number;
        }
        public int getNumber() {
            return number;
        }

        public void setNumber_unit(String number_unit) {
            this.number_unit = number_unit;
        }
        public String getNumber_unit() {
            return number_unit;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }
        public String getPurity() {
            return purity;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }
        public String getProvince_name() {
            return province_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
        public String getCity_name() {
            return city_name;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
        public String getRemarks() {
            return remarks;
        }

        public void setState(int state) {
            this.state = state;
        }
        public int getState() {
            return state;
        }

        public void setCreation_time(String creation_time) {
            this.creation_time = creation_time;
        }
        public String getCreation_time() {
            return creation_time;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
        public String getCreated_at() {
            return created_at;
        }


        /**
         * Separate from code above. No getter or setter touches it, so it is read and written only
         * as a field, and setCode leaves it unchanged.
         */
        public String inquiryCode;
    }


}
