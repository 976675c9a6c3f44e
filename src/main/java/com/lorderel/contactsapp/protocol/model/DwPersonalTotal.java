/*
 * Holds four summary figures, all kept as strings, with plain accessors.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * 个人信息总计
 */

public class DwPersonalTotal {

    /**
     * All four figures are Strings, not numbers, so a caller doing arithmetic must parse them and
     * handle null or non-numeric text itself; nothing here converts or checks them.
     */
    private String order_num;//订单数量
    private String sale_money;//销售额
    private String profit;//预估利润
    private String visit_count;//拜访客户数

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getSale_money() {
        return sale_money;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }
}
