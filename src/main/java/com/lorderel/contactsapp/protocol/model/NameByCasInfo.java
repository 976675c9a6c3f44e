/*
 * Holds a single cas_no string behind a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.model;

public class NameByCasInfo
{
    private String cas_no;

    public String getCas_no()
    {
        return cas_no;
    }

    public void setCas_no(String cas_no)
    {
        this.cas_no = cas_no;
    }
}
