/*
 * Holds one molecule entry as strings for image URL, names, synonyms, formula, weight, CAS number,
 * type and yield, plus an end flag. Each is read and written through a plain getter and setter
 * with no checks.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class RouteDataInfo  implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps data written earlier readable after the class is recompiled,
	 * as long as the fields stay compatible. Changing this number makes streams written with the
	 * old number fail to read.
	 */
	private static final long serialVersionUID = 3052106101723634987L;
	/**
	 * This starts as false and changes only through setIsEnd. The getter is isEnd(), not
	 * getIsEnd().
	 */
	private boolean isEnd;
	/**
	 * 图片url
	 */
	private String pic_url;
	/**
	 * 分子名称
	 */
	private String mol_name;
	/**
	 * 分子id
	 */
	private String mol_id;
	/**
	 * 英文同义词
	 */
	private String en_synonyms;
	/**
	 * 中文名称
	 */
	private String name_cn;
	/**
	 * 中文同义词
	 */
	private String zh_synonyms;
	/**
	 * 分子式
	 */
	private String formula;
	/**
	 * 分子量
	 */
	private String mol_weight;
	/**
	 * CAS NO.
	 */
	private String cas_no;
	/**
	 * 分类
	 */
	private String type;
	/**
	 * 产率
	 */
	private String yield;
	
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
	
	/**
	 * The weight is text, so any numeric use needs parsing and must handle empty or non-numeric
	 * values.
	 */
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public boolean isEnd() {
		return isEnd;
	}
	public void setIsEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
	/**
	 * The yield is kept as text and never parsed here, so its format is whatever the setter was
	 * given.
	 */
	public String getYield() {
		return yield;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}
	
	
	
}
