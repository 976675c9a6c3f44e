/*
 * Carries a client summary of five int counters and three text flags. Each sits in a private field
 * that is reached only through its getter and setter, which copy values in and out with no checks.
 */
package com.lorderel.contactsapp.protocol.model;

public class CustomGeneral {

    /**
     * The int counters default to 0, so an object whose counters were never set cannot be told
     * apart from one reporting zero.
     */
    private int clientContactCount;
    private int clientMainBuyGoodsCount;
    private int clientMainBuyReagentCount;
    private int clientMainSellGoodsCount;
    /**
     * hasAuth, is_collected and status are strings rather than booleans; this class gives their
     * values no meaning, so callers must compare the text themselves.
     */
    private String hasAuth;
    private String is_collected;
    private String status;
    private int orderCount;
    private int visitCount;

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * Accepts any int, negatives included; nothing here limits the range.
     */
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(String hasAuth) {
        this.hasAuth = hasAuth;
    }

    /**
     * Accessor names copy the underscore in is_collected, unlike the camel-case names of the other
     * fields.
     */
    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getClientContactCount() {
        return clientContactCount;
    }

    public void setClientContactCount(int clientContactCount) {
        this.clientContactCount = clientContactCount;
    }

    public int getClientMainBuyGoodsCount() {
        return clientMainBuyGoodsCount;
    }

    public void setClientMainBuyGoodsCount(int clientMainBuyGoodsCount) {
        this.clientMainBuyGoodsCount = clientMainBuyGoodsCount;
    }

    public int getClientMainBuyReagentCount() {
        return clientMainBuyReagentCount;
    }

    public void setClientMainBuyReagentCount(int clientMainBuyReagentCount) {
        this.clientMainBuyReagentCount = clientMainBuyReagentCount;
    }

    public int getClientMainSellGoodsCount() {
        return clientMainSellGoodsCount;
    }

    public void setClientMainSellGoodsCount(int clientMainSellGoodsCount) {
        this.clientMainSellGoodsCount = clientMainSellGoodsCount;
    }
}
