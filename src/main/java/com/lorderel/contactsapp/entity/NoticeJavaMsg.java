/*
 * Extends SystemMsg with two Strings, data1 and url, each reachable through its public field or
 * its accessors. The url value is not checked.
 */
package com.lorderel.contactsapp.entity;

public class NoticeJavaMsg extends SystemMsg {

    public String data1;
    public String url;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
