/*
 * Holds one request's parameters as a single serializable object. It contains a String sqlx, one
 * KHXXInfo, one ZJXXInfo, and lists of GSYXXXInfo, SHRXXInfo, SPRXXInfo and ZPXXInfo, each reached
 * only through its getter and setter. Every field starts null, and each setter keeps the reference
 * it is given, so later changes to a list passed to setGsyxxx also show up through getGsyxxx.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each nested object and every list
 * element must be Serializable at run time, or writeObject throws NotSerializableException.
 */
public class Param implements Serializable {

    private String sqlx;
    private KHXXInfo khxx;
    private List<GSYXXXInfo> gsyxxx;
    private List<SHRXXInfo> shrxx;
    private List<SPRXXInfo> sprxx;
    private ZJXXInfo zjxx;
    private List<ZPXXInfo> zpxx;

    public String getSqlx() {
        return sqlx;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public KHXXInfo getKhxx() {
        return khxx;
    }

    public void setKhxx(KHXXInfo khxx) {
        this.khxx = khxx;
    }

    public List<ZPXXInfo> getZpxx() {
        return zpxx;
    }

    public void setZpxx(List<ZPXXInfo> zpxx) {
        this.zpxx = zpxx;
    }

    public List<GSYXXXInfo> getGsyxxx() {
        return gsyxxx;
    }

    public void setGsyxxx(List<GSYXXXInfo> gsyxxx) {
        this.gsyxxx = gsyxxx;
    }

    public List<SHRXXInfo> getShrxx() {
        return shrxx;
    }

    public void setShrxx(List<SHRXXInfo> shrxx) {
        this.shrxx = shrxx;
    }

    public List<SPRXXInfo> getSprxx() {
        return sprxx;
    }

    public void setSprxx(List<SPRXXInfo> sprxx) {
        this.sprxx = sprxx;
    }

    public ZJXXInfo getZjxx() {
        return zjxx;
    }

    public void setZjxx(ZJXXInfo zjxx) {
        this.zjxx = zjxx;
    }

}
