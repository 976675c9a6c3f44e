package com.lorderel.contactsapp.protocol.model;

public class SupplementRecordNum {

    private String supplementRecordNum;

    /**
     * The record number is held as a string, not a number, and is null until set.
     */
    public String getSupplementRecordNum() {
        return supplementRecordNum;
    }

    public void setSupplementRecordNum(String supplementRecordNum) {
        this.supplementRecordNum = supplementRecordNum;
    }
}
