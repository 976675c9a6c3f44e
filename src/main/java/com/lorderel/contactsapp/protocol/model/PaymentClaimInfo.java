/*
 * Carries seven text fields for a payment claim, all Strings with no parsing or checks. iAmount,
 * iRAmount and dVouchDate stay exactly as received, so any sum or date comparison must parse them
 * first.
 */
package com.lorderel.contactsapp.protocol.model;

public class PaymentClaimInfo {
    /**
     * These fields have no access modifier, so code in this package can read and write them
     * directly and skip the setters.
     */
    String iID;
    String cAccId;
    String cVouchID;
    String dVouchDate;
    String cU8ClientName;
    String iAmount;
    String iRAmount;

    public String getiID() {
        return iID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    public String getcAccId() {
        return cAccId;
    }

    public void setcAccId(String cAccId) {
        this.cAccId = cAccId;
    }

    public String getcVouchID() {
        return cVouchID;
    }

    public void setcVouchID(String cVouchID) {
        this.cVouchID = cVouchID;
    }

    public String getdVouchDate() {
        return dVouchDate;
    }

    public void setdVouchDate(String dVouchDate) {
        this.dVouchDate = dVouchDate;
    }

    public String getcU8ClientName() {
        return cU8ClientName;
    }

    public void setcU8ClientName(String cU8ClientName) {
        this.cU8ClientName = cU8ClientName;
    }

    public String getiAmount() {
        return iAmount;
    }

    public void setiAmount(String iAmount) {
        this.iAmount = iAmount;
    }

    public String getiRAmount() {
        return iRAmount;
    }

    public void setiRAmount(String iRAmount) {
        this.iRAmount = iRAmount;
    }
}
