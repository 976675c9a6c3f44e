/*
 * Holds one record under retval, with every field a String, and msg, code and done beside it.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * 功能描述:请求（供应/产品）库绑定
 */
public class RequestPublicDataResponse implements Serializable {

    public Retval retval;
    public String msg;
    /**
     * Unlike the other responses, code and done are Strings here. Write checks as
     * "x".equals(code), which returns false rather than throwing when code is null.
     */
    public String code;
    public String done;

    public class Retval implements Serializable {

        public String brand;
        public String info;
        public String city;
        public String purity;
        public String cas;
        public String spec_package;
        public String spec_unit;
        public String images;
        public String country;
        public String price;
        public String spec_count;
        public String share_url;
        public String uid;
        public String id;
        public String province;
        public String name;
    }

}
