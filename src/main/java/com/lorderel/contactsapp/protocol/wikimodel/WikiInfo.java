/*
 * Summarises one entry of WikiIndexInfo.hot_chemicals: id, name_cn, picture, CAS number, two
 * synonym fields and formula. Unlike SearchResultInfo it carries a formula but has no mol_name or
 * supplier count. Unlike MoldataInfo it is not Serializable.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

public class WikiInfo  {

    private String mol_id;
    private String name_cn;
    private String pic_url;
    private String cas_no;
    private String zh_synonyms;
    private String en_synonyms;
    /**
     * A String like the other fields, so null means the value was never set.
     */
    private String formula;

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

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
