/*
 * Pairs a list of ClaimOrderInfo with one SheltersInfo. Both are null after the no-argument
 * constructor, and the setters keep the reference they are given, so callers should handle a null
 * or empty orderLists.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class PaymentClaimDetail {
    private List<ClaimOrderInfo> orderLists;

    private SheltersInfo sheltersInfo;
    public PaymentClaimDetail() {
    }
    public List<ClaimOrderInfo> getOrderLists() {
        return orderLists;
    }
    public void setOrderLists(List<ClaimOrderInfo> orderLists) {
        this.orderLists = orderLists;
    }

    public SheltersInfo getSheltersInfo() {
        return sheltersInfo;
    }

    public void setSheltersInfo(SheltersInfo sheltersInfo) {
        this.sheltersInfo = sheltersInfo;
    }
}
