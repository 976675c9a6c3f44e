/*
 * Gson holder pairing an order and contract with a goods name and four amounts. Keys mix naming
 * styles, order_sn beside contractSn, and each field binds only to a JSON key spelled exactly like
 * it. Renaming either side therefore leaves the field null without any error.
 */
package com.lorderel.contactsapp.protocol.model;

public class ClaimOrderInfo {
    /**
     * The fields carry no access modifier, so they are package-private; Gson still fills them
     * through reflection.
     */
    String order_sn;
    String contractSn;
    String appGoodsName;
    /**
     * Amounts are strings, so comparing or adding them requires parsing first.
     */
    String contractPay;//合同总金额（包含塞酯金额）
    String shelterAmount;//已塞酯的金额
    String waitAuditShelterAmount;//待审核的塞酯金额
    String balance;//安全余额

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getAppGoodsName() {
        return appGoodsName;
    }

    public void setAppGoodsName(String appGoodsName) {
        this.appGoodsName = appGoodsName;
    }

    public String getContractPay() {
        return contractPay;
    }

    public void setContractPay(String contractPay) {
        this.contractPay = contractPay;
    }

    public String getShelterAmount() {
        return shelterAmount;
    }

    public void setShelterAmount(String shelterAmount) {
        this.shelterAmount = shelterAmount;
    }

    public String getWaitAuditShelterAmount() {
        return waitAuditShelterAmount;
    }

    public void setWaitAuditShelterAmount(String waitAuditShelterAmount) {
        this.waitAuditShelterAmount = waitAuditShelterAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
