/*
 * Holder for a list of drafts. Each entry carries both the purchase fields and the supply fields,
 * and draft_type tells which set is in use. Every field is a string, or a list of strings for
 * images, and is returned as it stands. The entry class is also the base for the single-draft
 * detail, so any change to a field here also changes that detail.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Drafts box list of GET /1.0/drafts: purchase drafts (draft_type 1) and supply drafts side by side.
 */
public class DraftsResponse implements Serializable {

    /**
     * Null if the response carries no drafts key.
     */
    private List<Data> drafts;

    public List<Data> getDrafts() {
        return drafts;
    }

    /**
     * One draft; purchase drafts fill product_name/number, supply drafts name/price/spec.
     */
    public static class Data implements Serializable {

        /**
         * The id used to fetch or act on this one draft.
         */
        private String draft_id;
        /**
         * A string, so it has to be compared with a string such as "1", not with an int.
         */
        private String draft_type;
        private String product_name;
        /**
         * Amount and its unit come as separate strings, with no number parsing.
         */
        private String number;
        private String number_unit;
        private String purity;
        /**
         * Province and city each come as a value and as a display name.
         */
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String remark;
        private String name;
        /**
         * Price, its unit, and the spec count, unit and package are all raw strings.
         */
        private String price;
        private String price_unit;
        private String spec_count;
        private String spec_unit;
        private String spec_package;
        private String product_level;
        /**
         * Free text, returned unchanged.
         */
        private String info;
        /**
         * May be null when no images were sent; callers should check before use.
         */
        private List<String> images;

        public String getDraft_id() {
            return draft_id;
        }

        public String getDraft_type() {
            return draft_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getNumber() {
            return number;
        }

        public String getNumber_unit() {
            return number_unit;
        }

        public String getPurity() {
            return purity;
        }

        public String getProvince() {
            return province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getSpec_count() {
            return spec_count;
        }

        public String getSpec_unit() {
            return spec_unit;
        }

        public String getSpec_package() {
            return spec_package;
        }

        public String getProduct_level() {
            return product_level;
        }

        public String getInfo() {
            return info;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
