/*
 * Wraps a list of followed supply entries, each an inner Data object with string fields for
 * product, purity, package spec, price and unit, level, location, images, period and two creation
 * times. The list starts as an empty ArrayList, so reading it before anything is set returns an
 * empty list rather than null. Data offers a toString that prints every field for logging.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.ArrayList;
import java.util.List;

public class MyFollowGoodsListResponse {
    /**
     * Public and also reachable through the accessors. setSupplies stores the given reference
     * without copying, so later changes to the caller's list show up here, and passing null makes
     * getSupplies return null.
     */
    public List<Data> supplies = new ArrayList<>();


    public List<Data> getSupplies() {
        return supplies;
    }

    public void setSupplies(List<Data> supplies) {
        this.supplies = supplies;
    }

    /**
     * Declared as an inner class, not static, so each Data instance belongs to an enclosing
     * MyFollowGoodsListResponse. Outside code must create one as response.new Data(), and a plain
     * new Data() in a static context will not compile.
     */
    public class Data {

        private String id;
        private String user_id;
        private String supply_id;
        private String product_name;
        private String purity;
        /**
         * The spec is split into count, unit and package texts; for example "25", "kg" and "bag"
         * stay three strings and are never combined here.
         */
        private String spec_count;
        private String spec_unit;
        private String spec_package;
        /**
         * Price and its unit are separate strings with no numeric handling, so sorting or
         * totalling prices needs parsing first.
         */
        private String price;
        private String price_unit;
        private String product_level;
        private String province_name;
        private String city_name;
        /**
         * Kept as a single string that this class never splits or parses.
         */
        private String images;
        private String period;
        /**
         * The two creation fields are stored independently; nothing keeps creation_time and
         * created_at in step.
         */
        private String creation_time;
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSupply_id() {
            return supply_id;
        }

        public void setSupply_id(String supply_id) {
            this.supply_id = supply_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPurity() {
            return purity;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public String getSpec_count() {
            return spec_count;
        }

        public void setSpec_count(String spec_count) {
            this.spec_count = spec_count;
        }

        public String getSpec_unit() {
            return spec_unit;
        }

        public void setSpec_unit(String spec_unit) {
            this.spec_unit = spec_unit;
        }

        public String getSpec_package() {
            return spec_package;
        }

        public void setSpec_package(String spec_package) {
            this.spec_package = spec_package;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getProduct_level() {
            return product_level;
        }

        public void setProduct_level(String product_level) {
            this.product_level = product_level;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getCreation_time() {
            return creation_time;
        }

        public void setCreation_time(String creation_time) {
            this.creation_time = creation_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        @Override
        public String toString() {
            // String concatenation turns a null field into the text null, so an unset id prints as
            // id='null'. That looks the same as an id whose value is the word null.
            return "Data{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", supply_id='" + supply_id + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", purity='" + purity + '\'' +
                    ", spec_count='" + spec_count + '\'' +
                    ", spec_unit='" + spec_unit + '\'' +
                    ", spec_package='" + spec_package + '\'' +
                    ", price='" + price + '\'' +
                    ", price_unit=" + price_unit +
                    ", product_level='" + product_level + '\'' +
                    ", province_name='" + province_name + '\'' +
                    ", city_name='" + city_name + '\'' +
                    ", images='" + images + '\'' +
                    ", period='" + period + '\'' +
                    ", creation_time='" + creation_time + '\'' +
                    ", created_at='" + created_at + '\'' +
                    '}';
        }
    }

}
