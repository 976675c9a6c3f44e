/*
 * Extends SystemMsg with three more String values: data1, cAccId and clientName. Each can be read
 * or written through its public field or through its getter and setter.
 */
package com.lorderel.contactsapp.entity;

public class ApproveClaimMsg extends SystemMsg {
    public String data1;
    public String cAccId;
    public String clientName;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    /**
     * The getter keeps the lowercase c, so bean-style tools that read getter names see the
     * property as cAccId.
     */
    public String getcAccId() {
        return cAccId;
    }

    public void setcAccId(String cAccId) {
        this.cAccId = cAccId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
