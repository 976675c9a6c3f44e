/*
 * Holds four strings, moldata, info, qikan and price, each behind a getter and setter that only
 * store or return it.
 */
package com.lorderel.contactsapp.protocol.model;

public class OtherIndexUrlsInfo
{
    private String moldata;
    private String info;
    private String qikan;
    /**
     * Text like every other field here; no parsing or checks happen.
     */
    private String price;

    public String getMoldata()
    {
        return moldata;
    }

    public void setMoldata(String moldata)
    {
        this.moldata = moldata;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public String getQikan()
    {
        return qikan;
    }

    public void setQikan(String qikan)
    {
        this.qikan = qikan;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }
}
