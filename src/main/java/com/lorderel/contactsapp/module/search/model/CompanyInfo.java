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

    public String getCompany_name() {
        return company_name;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public String getRegistered_date() {
        return registered_date;
    }

    public String getSummary() {
        return summary;
    }

    public List<RelatedProduct> getRelated_products() {
        return related_products;
    }

    /**
     * A product the company trades.
     */
    public static class RelatedProduct implements Serializable {

        private String goods_name;

        public String getGoods_name() {
            return goods_name;
        }
    }
}
