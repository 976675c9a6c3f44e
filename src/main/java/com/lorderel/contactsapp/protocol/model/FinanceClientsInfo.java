/*
 * Holds one company name for serialization; no code here ever assigns it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class FinanceClientsInfo implements Serializable {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
