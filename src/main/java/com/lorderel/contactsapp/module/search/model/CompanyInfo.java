package com.lorderel.contactsapp.module.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * One company of the company search: its registration facts and the products it trades.
 */
public class CompanyInfo implements Serializable {

    /**
     * Row state of the result list: whether the product tags show, and all or the first two of them.
     */
    public boolean isShowFlow;
    public List<String> mTagsAll;
    public List<String> mTagsPart;
    private String id;
    private String company_name;
    private String country;
    private String province;
    private String city;
    private String registered_capital;
    private String registered_date;
    private String summary;
    private List<RelatedProduct> related_products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    public String getRegistered_date() {
        return registered_date;
    }

    public void setRegistered_date(String registered_date) {
        this.registered_date = registered_date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<RelatedProduct> getRelated_products() {
        return related_products;
    }

    public void setRelated_products(List<RelatedProduct> related_products) {
        this.related_products = related_products;
    }

    /**
     * A product the company trades.
     */
    public static class RelatedProduct implements Serializable {

        private String goods_name;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }
}
