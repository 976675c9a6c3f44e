/*
 * Extends SystemMsg with an inquiry payload: the inherited fields hold the message header, and
 * data holds an InquiryPerson with six string fields whose snake_case names match their getters
 * and setters. No logic is added; each accessor only reads or writes its field, so any field not
 * set stays null.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * An inquiry push message addressed to a person.
 */
public class InquiryPersonMsg extends SystemMsg {

    /**
     * Null until setData is called; the SystemMsg header fields are set separately.
     */
    private InquiryPerson data;

    public InquiryPerson getData() {
        return data;
    }

    public void setData(InquiryPerson data) {
        this.data = data;
    }

    /**
     * The inquiry.
     */
    public static class InquiryPerson implements Serializable {
        /**
         * Every field here is a String, codes and ids included, so nothing is parsed or checked.
         */
        private String source_id;
        private String name;
        private String buy_id;
        private String category_name;
        private String inquiry_code;
        private String price_code;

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

        public String getBuy_id() {
            return buy_id;
        }

        public void setBuy_id(String buy_id) {
            this.buy_id = buy_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getInquiry_code() {
            return inquiry_code;
        }

        public void setInquiry_code(String inquiry_code) {
            this.inquiry_code = inquiry_code;
        }

        public String getPrice_code() {
            return price_code;
        }

        public void setPrice_code(String price_code) {
            this.price_code = price_code;
        }

    }
}
