/*
 * Extends SystemMsg with a verification payload held in data: a VerifyData bean whose only field
 * is a String status, read and written through its getter and setter.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A card verification push message.
 */
public class VerifyEntity extends SystemMsg {

    private VerifyData data;

    public VerifyData getData() {
        return data;
    }

    public void setData(VerifyData data) {
        this.data = data;
    }

    /**
     * The verification result.
     */
    public static class VerifyData implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
