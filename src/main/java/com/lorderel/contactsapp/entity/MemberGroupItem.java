/*
 * Holds one order row as a plain serializable bean: company, date, order count, order number and
 * client id as strings, plus an int type, each behind a getter and setter with no checks.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * One order row under a month header.
 */
public class MemberGroupItem implements Serializable {

    /**
     * Defaults to 0 until setType is called; this class gives its values no meaning.
     */
    private int type;
    private String company;
    private String date;
    /**
     * Kept as a String, so no number is parsed here.
     */
    private String orderCount;
    private String orderSn;
    private String clientId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
