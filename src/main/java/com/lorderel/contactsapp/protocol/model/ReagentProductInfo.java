/*
 * Holds three strings for a reagent product, and each is read and written through a plain getter
 * and setter with no check or conversion.
 */
package com.lorderel.contactsapp.protocol.model;

public class ReagentProductInfo {
	
	private String mol_id;
	private String name_cn;
	private String cas_no;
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
	public String getCas_no() {
		return cas_no;
	}
	public void setCas_no(String cas_no) {
		this.cas_no = cas_no;
	}
	
	
	
}
