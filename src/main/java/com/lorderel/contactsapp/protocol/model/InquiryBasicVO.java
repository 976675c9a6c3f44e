/*
 * Holds five strings, code, creation_time, follow_user_name, pc_customer_name and
 * pc_receive_address, with plain accessors. Unlike InquiryBasicInfo it is not Serializable.
 */
package com.lorderel.contactsapp.protocol.model;

public class InquiryBasicVO {

    /**
     * The fields have package-private access, so other classes in this package can read and write
     * them directly and skip the setters.
     */
    String code;
    String creation_time;
    String follow_user_name;
    String pc_customer_name;
    String pc_receive_address;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * creation_time is returned as plain text; any date handling is left to callers.
     */
    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getFollow_user_name() {
        return follow_user_name;
    }

    public void setFollow_user_name(String follow_user_name) {
        this.follow_user_name = follow_user_name;
    }

    public String getPc_customer_name() {
        return pc_customer_name;
    }

    public void setPc_customer_name(String pc_customer_name) {
        this.pc_customer_name = pc_customer_name;
    }

    public String getPc_receive_address() {
        return pc_receive_address;
    }

    public void setPc_receive_address(String pc_receive_address) {
        this.pc_receive_address = pc_receive_address;
    }
}
