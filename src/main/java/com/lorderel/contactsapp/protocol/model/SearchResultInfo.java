/*
 * Carries one search result as flat text fields plus an int supplier_count, with getters and
 * setters that only read or assign each field.
 */
package com.lorderel.contactsapp.protocol.model;

public class SearchResultInfo {
	
	/**
	 * Every String field starts as null and stays null until its setter runs; no getter
	 * substitutes a default.
	 */
	private String mol_id;
	private String mol_name;
	private String en_synonyms;
	private String zh_synonyms;
	private String name_cn;
	private String cas_no;
	private String pic_url;
	/**
	 * This is the only primitive field, so it is 0 rather than null when never set, and a reader
	 * cannot tell an unset count from a real zero.
	 */
	private int supplier_count;
	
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
	public int getSupplier_count() {
		return supplier_count;
	}
	public void setSupplier_count(int supplier_count) {
		this.supplier_count = supplier_count;
	}
}
