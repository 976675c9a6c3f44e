/*
 * Holds a file_key string and a credit_survey_bid string, both null until set; neither setter
 * checks or trims its input.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * 资质证件模型类
 */
public class FileInfo {
    //文件key
    private String file_key;
    private String credit_survey_bid;


    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getCredit_survey_bid() {
        return credit_survey_bid;
    }

    public void setCredit_survey_bid(String credit_survey_bid) {
        this.credit_survey_bid = credit_survey_bid;
    }
}
