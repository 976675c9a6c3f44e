/*
 * Holds an id and six pairs of text fields as private strings with plain getters and setters, and
 * implements Serializable so an instance can go through Java object streams whole. In each pair
 * the two names share a prefix and end in jh and jyxqjzrq respectively. Every value is stored and
 * returned unchanged, starts as null, and is never checked against its partner.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ZJXXInfo implements Serializable {
    private String id;
    private String yyzzzjh;
    /**
     * Each jh field is followed by its jyxqjzrq partner, and the accessors below keep that same
     * order, so the two halves of a pair sit side by side.
     */
    private String yyzzzjyxqjzrq;
    private String zzjgdmzzjh;
    private String zzjgdmzzjyxqjzrq;
    private String swdjzzjh;
    private String swdjzzjyxqjzrq;
    private String szhyzjh;
    private String szhyzjyxqjzrq;
    private String scxkzzjh;
    private String scxkzzjyxqjzrq;
    private String whpjyxkzzjh;
    private String whpjyxkzzjyxqjzrq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setting a jh value does not touch its partner, so clearing one half of a pair leaves the
     * other as it was.
     */
    public String getYyzzzjh() {
        return yyzzzjh;
    }

    public void setYyzzzjh(String yyzzzjh) {
        this.yyzzzjh = yyzzzjh;
    }

    public String getYyzzzjyxqjzrq() {
        return yyzzzjyxqjzrq;
    }

    public void setYyzzzjyxqjzrq(String yyzzzjyxqjzrq) {
        this.yyzzzjyxqjzrq = yyzzzjyxqjzrq;
    }

    public String getZzjgdmzzjh() {
        return zzjgdmzzjh;
    }

    public void setZzjgdmzzjh(String zzjgdmzzjh) {
        this.zzjgdmzzjh = zzjgdmzzjh;
    }

    public String getZzjgdmzzjyxqjzrq() {
        return zzjgdmzzjyxqjzrq;
    }

    public void setZzjgdmzzjyxqjzrq(String zzjgdmzzjyxqjzrq) {
        this.zzjgdmzzjyxqjzrq = zzjgdmzzjyxqjzrq;
    }

    public String getSwdjzzjh() {
        return swdjzzjh;
    }

    public void setSwdjzzjh(String swdjzzjh) {
        this.swdjzzjh = swdjzzjh;
    }

    public String getSwdjzzjyxqjzrq() {
        return swdjzzjyxqjzrq;
    }

    public void setSwdjzzjyxqjzrq(String swdjzzjyxqjzrq) {
        this.swdjzzjyxqjzrq = swdjzzjyxqjzrq;
    }

    public String getSzhyzjh() {
        return szhyzjh;
    }

    public void setSzhyzjh(String szhyzjh) {
        this.szhyzjh = szhyzjh;
    }

    public String getSzhyzjyxqjzrq() {
        return szhyzjyxqjzrq;
    }

    public void setSzhyzjyxqjzrq(String szhyzjyxqjzrq) {
        this.szhyzjyxqjzrq = szhyzjyxqjzrq;
    }

    public String getScxkzzjh() {
        return scxkzzjh;
    }

    public void setScxkzzjh(String scxkzzjh) {
        this.scxkzzjh = scxkzzjh;
    }

    public String getScxkzzjyxqjzrq() {
        return scxkzzjyxqjzrq;
    }

    public void setScxkzzjyxqjzrq(String scxkzzjyxqjzrq) {
        this.scxkzzjyxqjzrq = scxkzzjyxqjzrq;
    }

    public String getWhpjyxkzzjh() {
        return whpjyxkzzjh;
    }

    public void setWhpjyxkzzjh(String whpjyxkzzjh) {
        this.whpjyxkzzjh = whpjyxkzzjh;
    }

    /**
     * Since every field is private, each added field needs its own getter and setter to be
     * reachable from other classes.
     */
    public String getWhpjyxkzzjyxqjzrq() {
        return whpjyxkzzjyxqjzrq;
    }

    public void setWhpjyxkzzjyxqjzrq(String whpjyxkzzjyxqjzrq) {
        this.whpjyxkzzjyxqjzrq = whpjyxkzzjyxqjzrq;
    }
}
