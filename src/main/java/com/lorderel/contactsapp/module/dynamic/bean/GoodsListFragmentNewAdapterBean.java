/*
 * One list item, used as the element type of GoodsListFragmentMyResponse,
 * GoodsListFragmentNewResponse and GoodsListFragmentSearchResponse, so a field change here reaches
 * all three. It can carry child rows in inquiryProductList and an Extra holding base_share_url.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  商品询单通用  的返回实体类
 */
public class GoodsListFragmentNewAdapterBean implements Serializable{
    public String code;
    public String id;
    public String productName;
    public String cas;
    public String state;
    public String stateDesc;
    public String inquiryCode;
    public String purity;
    public String number;
    public String numberUnit;
    public String numberUnitDesc;
    public String cityName;
    public String provinceName;
    public String creationTime ;
    public String quoteCount;

    public String userQuoteCode;
    public String remarks;
    public String createdBy;

    public Extra extra;

    /**
     * Null until set rather than initialised to an empty list, so iterating it needs a null check.
     */
    public List<InquiryProductList> inquiryProductList;


    /**
     * Has the same fields as the outer item, minus creationTime, extra and this list.
     */
    public class  InquiryProductList implements Serializable{
        public String code;
        public String id;
        public String inquiryCode;
        public String createdBy;
        public String state;
        public String stateDesc;
        public String productName;
        public String cas;
        public String purity;
        public String number;
        public String numberUnit;
        public String numberUnitDesc;
        public String remarks;
        public String cityName;
        public String provinceName;
        public String userQuoteCode;
        public String quoteCount;
    }
    public class Extra implements Serializable{
        public String base_share_url;

    }
}
