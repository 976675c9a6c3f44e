/*
 * Holds an inquiry summary for serialization: product name, read flag, creation time, q_count
 * array and state.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class InquiryInfo implements Serializable {
    private String product_name;
    private int is_read;
    private String creation_time;
    /**
     * Serializing this object also writes each array element, so every element must be
     * serializable, or writing throws NotSerializableException.
     */
    private Object[] q_count;
    private int state;

    public String getProduct_name() {
        return product_name;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public Object[] getQ_count() {
        return q_count;
    }

    public int getState() {
        return state;
    }
}
