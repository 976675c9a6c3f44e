/*
 * Serializable order detail: goods, price, pay methods, status, invoice amount and status, profit,
 * order_sn, payment status and creation time. All ten are strings with getters only and stay null
 * until the private fields are filled from outside the class.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwOrderDetailOrder implements Serializable {
    private String goods;
    /**
     * Price, invoiceAmount and profit are text, so summing or comparing them needs parsing first,
     * and parsing fails on null.
     */
    private String price;
    private String payMethods;
    /**
     * Order status, invoiceStatus and payment_status are three independent strings; this class
     * keeps no rule tying them together.
     */
    private String status;
    private String invoiceAmount;
    private String invoiceStatus;
    private String profit;
    private String order_sn;
    private String payment_status;
    private String creat_time;

    public String getGoods() {
        return goods;
    }

    public String getPrice() {
        return price;
    }

    public String getPayMethods() {
        return payMethods;
    }

    public String getStatus() {
        return status;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getProfit() {
        return profit;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getCreat_time() {
        return creat_time;
    }
}
