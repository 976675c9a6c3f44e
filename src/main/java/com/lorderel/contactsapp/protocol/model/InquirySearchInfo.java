/*
 * Holds three strings, mol_id, name_cn and cas, behind plain accessors; each is null until set,
 * and the class is Serializable with a JVM-derived serialVersionUID.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class InquirySearchInfo implements Serializable{
    private String mol_id;

    private String name_cn;

    private String cas;

    public String getMol_id() {
        return mol_id;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }
}
