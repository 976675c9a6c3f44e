/*
 * Holds one bank account entry: bank name, account number, account unit name, a numeric id and
 * isMoReng. Every field has a getter and a setter, so an entry can be built or edited field by
 * field.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private String bankName;
    private String bankNumber;
    private String bankUnitName;
    /**
     * id is the only numeric field, and it defaults to 0 until set.
     */
    private int id;
    /**
     * isMoReng is a String, not a boolean, so any comparison has to be made on its text.
     */
    private String isMoReng;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankUnitName() {
        return bankUnitName;
    }

    public void setBankUnitName(String bankUnitName) {
        this.bankUnitName = bankUnitName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsMoReng() {
        return isMoReng;
    }

    public void setIsMoReng(String isMoReng) {
        this.isMoReng = isMoReng;
    }
}
