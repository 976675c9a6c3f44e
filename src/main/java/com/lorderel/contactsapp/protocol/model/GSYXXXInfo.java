/*
 * Serializable holder of five strings, id, gsmc, sfmr, khx and yxzh, each with a plain getter and
 * setter and no checks.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * The warning is suppressed and no serialVersionUID is declared, so the runtime derives one from
 * the class shape; adding, removing or retyping a field changes it and makes older serialized data
 * unreadable.
 */
@SuppressWarnings("serial")
public class GSYXXXInfo implements Serializable {
    private String id;
    private String gsmc;
    private String sfmr;
    private String khx;
    private String yxzh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getSfmr() {
        return sfmr;
    }

    public void setSfmr(String sfmr) {
        this.sfmr = sfmr;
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

}
