/*
 * Serializable order summary: creation time, customer name and id, order_sn, a month with count,
 * and monthly count and money totals. Every value, numeric ones included, is a string behind a
 * getter with no setter, so the caller does all parsing and arithmetic.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwOrder implements Serializable {
    private String creat_time;
    private String customer_name;
    private String month;
    /**
     * Counts and totals are text; Integer.parseInt or similar throws on null or non-numeric
     * values.
     */
    private String count;
    private String order_sn;
    private String customer_id;
    /**
     * monthCount and monthMoney sit beside count on the same record, so one object can carry both
     * an order and its month totals.
     */
    private String monthCount;
    private String monthMoney;

    public String getCreat_time() {
        return creat_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getMonth() {
        return month;
    }

    public String getCount() {
        return count;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public String getMonthMoney() {
        return monthMoney;
    }
}
