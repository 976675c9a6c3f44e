/*
 * Extends SystemMsg with an offer payload held in data: an Offer bean with a source id, name and
 * category name, each a String read and written only through its getter and setter.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A product offer push message.
 */
public class OfferSku extends SystemMsg {

    /**
     * Null until setData is called; the inherited header is set on its own.
     */
    private Offer data;

    public Offer getData() {
        return data;
    }

    public void setData(Offer data) {
        this.data = data;
    }

    /**
     * The offered product.
     */
    public static class Offer implements Serializable {
        private String source_id;
        private String name;
        private String category_name;

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

    }
}
