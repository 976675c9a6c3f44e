package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One draft of GET /1.0/drafts/{id}, used to fill the publish forms again.
 */
public class DraftsDetailResponse implements Serializable {

    private Draft draft;

    public Draft getDraft() {
        return draft;
    }

    public void setDraft(Draft draft) {
        this.draft = draft;
    }

    /**
     * The saved form values of a purchase or supply draft.
     */
    public static class Draft implements Serializable {

        private String draft_id;
        private String draft_type;
        private String product_name;
        private String name;
        private String cas;
        private String number;
        private String number_unit;
        private String purity;
        private String brand;
        private String price;
        private String period;
        private String spec_count;
        private String spec_unit;
        private String spec_package;
        private String product_level;
        private String product_level_text;
        private String info;
        private String remark;
        private String province;
        private String province_code;
        private String province_name;
        private String city;
        private String city_code;
        private String city_name;
        private String effective_time_type;
        private String pc_customer_name;
        private String pc_link_name;
        private String pc_mobile;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCas() {
            return cas;
        }

        public void setCas(String cas) {
            this.cas = cas;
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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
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

        public String getProduct_level_text() {
            return product_level_text;
        }

        public void setProduct_level_text(String product_level_text) {
            this.product_level_text = product_level_text;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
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

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getEffective_time_type() {
            return effective_time_type;
        }

        public void setEffective_time_type(String effective_time_type) {
            this.effective_time_type = effective_time_type;
        }

        public String getPc_customer_name() {
            return pc_customer_name;
        }

        public void setPc_customer_name(String pc_customer_name) {
            this.pc_customer_name = pc_customer_name;
        }

        public String getPc_link_name() {
            return pc_link_name;
        }

        public void setPc_link_name(String pc_link_name) {
            this.pc_link_name = pc_link_name;
        }

        public String getPc_mobile() {
            return pc_mobile;
        }

        public void setPc_mobile(String pc_mobile) {
            this.pc_mobile = pc_mobile;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
