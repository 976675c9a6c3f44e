/*
 * Describes one molecule: id, mol_name, name_cn, two synonym fields, CAS number, picture, weight
 * and formula. Every field is a String, mol_weight included, and CasResultInfo embeds one instance
 * as moldata. The fields overlap SearchResultInfo and WikiInfo, but the classes share no common
 * type, so data has to be copied field by field between them.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;

public class MoldataInfo implements Serializable {
    /**
     * 支持序列化的随机数
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String mol_id;
    private String mol_name;
    private String en_synonyms;
    private String zh_synonyms;
    private String name_cn;
    private String cas_no;
    private String pic_url;
    /**
     * Kept as text, so a numeric weight must be parsed before use, and a null or empty value has
     * to be handled.
     */
    private String mol_weight;
    private String formula;

    public String getMol_id() {
        return mol_id;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public String getMol_name() {
        return mol_name;
    }

    public void setMol_name(String mol_name) {
        this.mol_name = mol_name;
    }

    public String getEn_synonyms() {
        return en_synonyms;
    }

    public void setEn_synonyms(String en_synonyms) {
        this.en_synonyms = en_synonyms;
    }

    public String getZh_synonyms() {
        return zh_synonyms;
    }

    public void setZh_synonyms(String zh_synonyms) {
        this.zh_synonyms = zh_synonyms;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getCas_no() {
        return cas_no;
    }

    public void setCas_no(String cas_no) {
        this.cas_no = cas_no;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMol_weight() {
        return mol_weight;
    }

    public void setMol_weight(String mol_weight) {
        this.mol_weight = mol_weight;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
