/*
 * Value object for an order's cash amount. The three-argument constructor fills the order number,
 * contract number and amount, while balance stays null until setBalance is called or Gson fills
 * it.
 */
package com.lorderel.contactsapp.protocol.model;

public class AmountInfo {
    /**
     * 订单编号
     */
    private String orderSn;

    /**
     * 合同编号
     */
    private String contractSn;

    /**
     * 现金金额
     */
    private String cashAmount;

    /**
     * 现金支付后，余额
     */
    private String balance;

    /**
     * Amounts are kept as strings, so no parsing or rounding happens in this class.
     */
    public AmountInfo(String orderSn, String contractSn, String cashAmount) {
        this.orderSn = orderSn;
        this.contractSn = contractSn;
        this.cashAmount = cashAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
