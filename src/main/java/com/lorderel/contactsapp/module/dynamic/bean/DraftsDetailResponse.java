/*
 * Data holder for a single draft that is read back to fill the publish forms again. The outer
 * object only wraps draft, and Draft adds more form fields to every field of a drafts-list entry;
 * there are only getters. Nothing shown sets the private fields, so their values come only from
 * deserialization of the response.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * One draft of GET /1.0/drafts/{id}, used to fill the publish forms again: a drafts-box entry
 * with the further form fields.
 */
public class DraftsDetailResponse implements Serializable {

    /**
     * Null if the response has no draft.
     */
    private Draft draft;

    public Draft getDraft() {
        return draft;
    }

    /**
     * The saved form values of a purchase or supply draft.
     */
    public static class Draft extends DraftsResponse.Data {

        private String cas;
        private String brand;
        private String period;
        private String product_level_text;
        /**
         * The region is kept as codes here, beside the names and values inherited from the list
         * entry.
         */
        private String province_code;
        private String city_code;
        /**
         * Kept as a raw string and not turned into a type.
         */
        private String effective_time_type;
        /**
         * The three pc_ fields are read back like every other field, as strings that may be null.
         */
        private String pc_customer_name;
        private String pc_link_name;
        private String pc_mobile;

        public String getCas() {
            return cas;
        }

        public String getBrand() {
            return brand;
        }

        public String getPeriod() {
            return period;
        }

        public String getProduct_level_text() {
            return product_level_text;
        }

        public String getProvince_code() {
            return province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public String getEffective_time_type() {
            return effective_time_type;
        }

        public String getPc_customer_name() {
            return pc_customer_name;
        }

        public String getPc_link_name() {
            return pc_link_name;
        }

        public String getPc_mobile() {
            return pc_mobile;
        }
    }
}
