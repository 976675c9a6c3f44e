/*
 * Serializable holder for eight values: seven Strings (the counts, sellMoney, year and mouth) and
 * an int type. Its accessors store and return them unchanged.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * Every field is a String or an int, so Java serialization can write an instance without extra
 * handling.
 */
public class MemberGroupHeader implements Serializable {

    private String visitCount;
    private String newClientCount;
    private String clientCount;
    private String orderCount;
    /**
     * sellMoney and the counts are text. Arithmetic or totals need parsing by the caller, which
     * must handle null and non-numeric values.
     */
    private String sellMoney;
    private String year;
    /**
     * type is an int, so it defaults to 0 when never set. Calling setType(0) leaves an object
     * indistinguishable from an untouched one.
     */
    private int type;
    private String mouth;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getClientCount() {
        return clientCount;
    }

    public void setClientCount(String clientCount) {
        this.clientCount = clientCount;
    }

    public String getNewClientCount() {
        return newClientCount;
    }

    public void setNewClientCount(String newClientCount) {
        this.newClientCount = newClientCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
