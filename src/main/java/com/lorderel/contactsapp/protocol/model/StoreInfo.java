/*
 * Holds seven strings with getters only: background, company, industry, realname, position, mobile
 * and goods_count. goods_count is text rather than a number, so a caller must parse it and deal
 * with null or non-numeric values itself.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class StoreInfo implements Serializable {
    private String background;
    private String company;
    private String industry;
    private String realname;
    private String position;
    private String mobile;
    private String goods_count;

    public String getBackground() {
        return background;
    }

    public String getCompany() {
        return company;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGoods_count() {
        return goods_count;
    }
}
