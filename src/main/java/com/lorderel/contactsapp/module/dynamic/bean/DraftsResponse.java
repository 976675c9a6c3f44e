package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Drafts box list of GET /1.0/drafts: purchase drafts (draft_type 1) and supply drafts side by side.
 */
public class DraftsResponse implements Serializable {

    private List<Data> drafts;

    public List<Data> getDrafts() {
        return drafts;
    }

    public void setDrafts(List<Data> drafts) {
        this.drafts = drafts;
    }

    /**
     * One draft; purchase drafts fill product_name/number, supply drafts name/price/spec.
     */
    public static class Data implements Serializable {

        private String draft_id;
        private String draft_type;
        private String product_name;
        private String number;
        private String number_unit;
        private String purity;
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String remark;
        private String name;
        private String price;
        private String price_unit;
        private String spec_count;
        private String spec_unit;
        private String spec_package;
        private String product_level;
        private String info;
        private List<String> images;

        public String getDraft_id() {
            return draft_id;
        }

        public void setDraft_id(String draft_id) {
            this.draft_id = draft_id;
        }

        public String getDraft_type() {
            return draft_type;
        }

        public void setDraft_type(String draft_type) {
            this.draft_type = draft_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumber_unit() {
            return number_unit;
        }

        public void setNumber_unit(String number_unit) {
            this.number_unit = number_unit;
        }

        public String getPurity() {
            return purity;
        }

        public void setPurity(String purity) {
            this.purity = purity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getProduct_level() {
            return product_level;
        }

        public void setProduct_level(String product_level) {
            this.product_level = product_level;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
