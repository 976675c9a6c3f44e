/*
 * Holds three text values for one order, creat_time, order_sn and goods_name, each a public field
 * with a plain getter and setter that read or assign it directly. All three start as null and are
 * never checked.
 */
package com.lorderel.contactsapp.protocol.model;

public class CustomOrders {
    public String creat_time;
    public String order_sn;
    public String goods_name;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
