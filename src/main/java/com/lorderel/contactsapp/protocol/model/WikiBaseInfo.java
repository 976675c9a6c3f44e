/*
 * Carries one record's identifiers, names, picture and share links, ten yes/no flags, a list of
 * DetailNmrInfo entries and two integer counts. Each field is private and reached only through a
 * getter and setter that store and return it unchanged, with no checks. It implements
 * Serializable, so an instance can be written to and read from Java object streams whole. Until
 * set, strings and the list are null, flags false and integers zero.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class WikiBaseInfo implements Serializable {

    /**
     * A fixed value keeps previously serialized instances readable after field changes that stay
     * compatible; changing it makes older streams fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String mol_id;
    private String name_cn;
    private String pic_url;
    private String cas_no;
    private String zh_synonyms;
    private String en_synonyms;
    private String mol_name;
    /**
     * The ten flags from here to precursor are independent; nothing here ties a flag to whether
     * matching data, such as mapdata, is present.
     */
    private boolean basic;
    private boolean properties;
    private boolean safetyinfo;
    private boolean toxic;
    private boolean customs;
    private boolean synthesis;
    private boolean hnmr;
    private boolean msds;
    private boolean use;
    private boolean precursor;
    /**
     * Serializing an instance also serializes this list and every element, so each must itself be
     * serializable or writeObject throws NotSerializableException.
     */
    private List<DetailNmrInfo> mapdata;
    /**
     * An int rather than a boolean, so any value can be stored; no range is checked, and it starts
     * at zero.
     */
    private int allow_inquiry;
    private int supplier_count;
    private String share_url;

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

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCas_no() {
        return cas_no;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }

    public String getEn_synonyms() {
        return en_synonyms;
    }

    public void setEn_synonyms(String en_synonyms) {
        this.en_synonyms = en_synonyms;
    }

    public String getMol_name() {
        return mol_name;
    }

    public void setMol_name(String mol_name) {
        this.mol_name = mol_name;
    }

    /**
     * The boolean getters use the is prefix, which JavaBeans introspection reads as properties
     * named basic, properties and so on.
     */
    public boolean isBasic() {
        return basic;
    }

    public void setBasic(boolean basic) {
        this.basic = basic;
    }

    public boolean isProperties() {
        return properties;
    }

    public void setProperties(boolean properties) {
        this.properties = properties;
    }

    public boolean isSafetyinfo() {
        return safetyinfo;
    }

    public void setSafetyinfo(boolean safetyinfo) {
        this.safetyinfo = safetyinfo;
    }

    public boolean isToxic() {
        return toxic;
    }

    public void setToxic(boolean toxic) {
        this.toxic = toxic;
    }

    public boolean isCustoms() {
        return customs;
    }

    public void setCustoms(boolean customs) {
        this.customs = customs;
    }

    public boolean isSynthesis() {
        return synthesis;
    }

    public void setSynthesis(boolean synthesis) {
        this.synthesis = synthesis;
    }

    public boolean isHnmr() {
        return hnmr;
    }

    public void setHnmr(boolean hnmr) {
        this.hnmr = hnmr;
    }

    public boolean isMsds() {
        return msds;
    }

    public void setMsds(boolean msds) {
        this.msds = msds;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public boolean isPrecursor() {
        return precursor;
    }

    public void setPrecursor(boolean precursor) {
        this.precursor = precursor;
    }

    public List<DetailNmrInfo> getMapdata() {
        return mapdata;
    }

    /**
     * Keeps the given list itself, so later changes to it are visible here; null is accepted.
     */
    public void setMapdata(List<DetailNmrInfo> mapdata) {
        this.mapdata = mapdata;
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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
