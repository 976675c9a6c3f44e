/*
 * Holds an id and six other text values as private strings, each reached through a getter and
 * setter that store and return it unchanged; it implements Serializable for Java object streams.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ZPXXInfo implements Serializable {

    /**
     * All seven fields start null and accept any text or null; none is validated or derived from
     * another.
     */
    private String id;
    private String dwmc;
    private String nsrsbm;
    private String khx;
    private String yxzh;
    private String zcdh;
    private String zcdz;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getNsrsbm() {
        return nsrsbm;
    }

    public void setNsrsbm(String nsrsbm) {
        this.nsrsbm = nsrsbm;
    }

    public String getKhx() {
        return khx;
    }

    public void setKhx(String khx) {
        this.khx = khx;
    }

    public String getYxzh() {
        return yxzh;
    }

    public void setYxzh(String yxzh) {
        this.yxzh = yxzh;
    }

    public String getZcdh() {
        return zcdh;
    }

    public void setZcdh(String zcdh) {
        this.zcdh = zcdh;
    }

    public String getZcdz() {
        return zcdz;
    }

    public void setZcdz(String zcdz) {
        this.zcdz = zcdz;
    }
}
