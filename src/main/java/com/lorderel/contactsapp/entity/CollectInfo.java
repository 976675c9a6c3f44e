/*
 * Plain holder of nine values, seven Strings and two ints. Each getter and setter stores or
 * returns its value unchanged, and nothing is validated or derived.
 */
package com.lorderel.contactsapp.entity;

public class CollectInfo {

    private String mol_id;
    private String cas_no;
    private String mol_name;
    private String name_cn;
    private String pic_url;
    /**
     * add_time is kept as text with no date parsing or format check, so callers must parse it
     * themselves.
     */
    private String add_time;
    /**
     * allow_inquiry and supplier_count are ints, so an unset instance reports 0 for both, never
     * null. A caller cannot tell "never set" from an explicit 0.
     */
    private int allow_inquiry;
    private int supplier_count;
    private String zh_synonyms;
    public String getMol_id() {
        return mol_id;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public String getCas_no() {
        return cas_no;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public String getMol_name() {
        return mol_name;
    }

    public void setMol_name(String mol_name) {
        this.mol_name = mol_name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public void setAllow_inquiry(int allow_inquiry) {
        this.allow_inquiry = allow_inquiry;
    }

    public int getSupplier_count() {
        return supplier_count;
    }

    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }
}
