package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A circle push message; data names the circle.
 */
public class CircleNotice extends SystemMsg {

    private CircleData data;

    public CircleData getData() {
        return data;
    }

    public void setData(CircleData data) {
        this.data = data;
    }

    /**
     * The circle the message is about.
     */
    public static class CircleData implements Serializable {
        private String source_id;

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

    }
}
