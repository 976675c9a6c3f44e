/*
 * Holds four independent private strings behind plain getters and setters, with no parsing or
 * checks; price also stays text, so any numeric use must parse it and handle null.
 */
package com.lorderel.contactsapp.protocol.model;

public class WebInfo {
    private String moldata;
    private String info;
    private String qikan;
    private String price;

    public String getMoldata() {
        return moldata;
    }

    public void setMoldata(String moldata) {
        this.moldata = moldata;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getQikan() {
        return qikan;
    }

    public void setQikan(String qikan) {
        this.qikan = qikan;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
