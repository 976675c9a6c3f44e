/*
 * Extends SystemMsg with one nested Inquiry value holding three Strings: category name, inquiry
 * code and price code.
 */
package com.lorderel.contactsapp.entity;

public class InquiryMsg extends SystemMsg {

    /**
     * data is null until setData is called, so callers must check it before reading something like
     * getData().getInquiry_code().
     */
    public Inquiry data;

    public Inquiry getData() {
        return data;
    }

    public void setData(Inquiry data) {
        this.data = data;
    }

    /**
     * Inquiry is an inner class, not a static one. Creating one needs an enclosing InquiryMsg, as
     * in msg.new Inquiry(), and each Inquiry keeps a reference to that message.
     */
    public class Inquiry{
        private String category_name;
        private String inquiry_code;
        private String price_code;
        public String getPrice_code() {
            return price_code;
        }

        public void setPrice_code(String price_code) {
            this.price_code = price_code;
        }


        public String getInquiry_code() {
            return inquiry_code;
        }

        public void setInquiry_code(String inquiry_code) {
            this.inquiry_code = inquiry_code;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

}
