/*
 * Holds four filter-option lists that all share one value/name pair type, CompanyData, alongside
 * the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;
import java.util.List;

/**
 * 企业管家筛选条件
 */
public class SearchCompanyResponse extends BaseResponse {

    /**
     * company_kinds : [{"value":"1","name":"经销商"},{"value":"2","name":"生产商"},{"value":"3","name":"用户"}]
     * registered_capital_types : [{"value":"-1","name":"小于1万元"},{"value":"1","name":"1-1千万"},{"value":"2","name":"1千万-5千万"},{"value":"3","name":"5千万-1亿"},{"value":"4","name":"1亿-5亿"},{"value":"5","name":"5亿以上"}]
     * establish_year_types : [{"value":"1","name":"小于1年"},{"value":"2","name":"1-5年"},{"value":"3","name":"5-10年"},{"value":"4","name":"10年以上"}]
     * distance_ranges : [{"value":"1","name":"1公里内"},{"value":"2","name":"5公里内"},{"value":"3","name":"10公里内"},{"value":"4","name":"50公里内"}]
     */
    public List<CompanyData> company_kinds;
    public List<CompanyData> registered_capital_types;
    public List<CompanyData> establish_year_types;
    public List<CompanyData> distance_ranges;

    /**
     * Static nested, so it needs no outer instance. It is Serializable, so single options can pass
     * through Java serialization.
     */
    public static class CompanyData implements Serializable {

        /**
         * value is a short code string such as "-1" or "4", not the range itself, while name holds
         * the text shown for it.
         */
        public String value;
        public String name;
    }
}
