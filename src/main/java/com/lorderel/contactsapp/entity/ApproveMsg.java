/*
 * Extends SystemMsg with one String, data1, reachable through its public field or its accessors.
 */
package com.lorderel.contactsapp.entity;

public class ApproveMsg extends SystemMsg {
    public String data1;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }
}
