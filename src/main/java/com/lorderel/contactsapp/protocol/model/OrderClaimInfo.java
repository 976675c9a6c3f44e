/*
 * Pairs a Boolean flag with an amount string, both set through the only constructor.
 */
package com.lorderel.contactsapp.protocol.model;

public class OrderClaimInfo {

    /**
     * A boxed Boolean may be null, and unboxing getCbOrder() into a boolean then throws
     * NullPointerException.
     */
    private Boolean cbOrder;
    private String etAmount;

    public OrderClaimInfo(Boolean cbOrder, String etAmount) {
        this.cbOrder = cbOrder;
        this.etAmount = etAmount;
    }

    public Boolean getCbOrder() {
        return cbOrder;
    }

    public void setCbOrder(Boolean cbOrder) {
        this.cbOrder = cbOrder;
    }

    public String getEtAmount() {
        return etAmount;
    }

    public void setEtAmount(String etAmount) {
        this.etAmount = etAmount;
    }
}
