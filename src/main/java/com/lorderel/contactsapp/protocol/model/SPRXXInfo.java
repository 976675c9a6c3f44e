package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SPRXXInfo implements Serializable {
    private String id;
    private String xm;
    private String yddh;
    private String gddh;
    private String szdq;
    private String szdqid;
    private String szdqcs;
    private String xxdz;
    private String yb;
    private String sfmr;

    public String getId() {
        return id;
    }

    public String getXm() {
        return xm;
    }

    public String getYddh() {
        return yddh;
    }

    public String getGddh() {
        return gddh;
    }

    public String getSzdq() {
        return szdq;
    }

    public String getSzdqid() {
        return szdqid;
    }

    public String getSzdqcs() {
        return szdqcs;
    }

    public String getXxdz() {
        return xxdz;
    }

    public String getYb() {
        return yb;
    }

    public String getSfmr() {
        return sfmr;
    }
}
